/*
 * Decides whether the activity closes once the rate flow completes; negativeIntent is not read.
 */
package com.telriro.premiumhelper

import android.app.Activity
import com.telriro.premiumhelper.ui.rate.RateHelper

class MainActivityBackPressedListener(
    private val activity: Activity,
    private val helper: PremiumHelper,
) : RateHelper.OnRateFlowCompleteListener {

    override fun onRateFlowComplete(reviewUiShown: RateHelper.RateUi, negativeIntent: Boolean) {
        val increaseCounter = reviewUiShown == RateHelper.RateUi.IN_APP_REVIEW
        // After an in-app review the activity finishes at once; for any other UI it finishes only
        // if the ad manager's handler returns true.
        if (increaseCounter) {
            activity.finish()
        } else {
            if (helper.adManager.onMainActivityBackPressed(activity)) {
                activity.finish()
            }
        }
    }
}
