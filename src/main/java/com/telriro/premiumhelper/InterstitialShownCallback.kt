package com.telriro.premiumhelper

import android.app.Activity
import com.telriro.ads.PhFullScreenContentCallback
import com.telriro.premiumhelper.configuration.Configuration

/**
 * Called when the Interstitial is desmissed
*/
internal class InterstitialShownCallback(
        private val helper: PremiumHelper,
        private val callback: PhFullScreenContentCallback?,
) : Function1<Activity, Unit> {

    override fun invoke(activity: Activity) {
        with(helper) { // allows to call PremiumHelper properties like "log" as we in PremiumHelper class
            log.i("Update interstitial capping time")

            // interval cappings
            interstitialCapping.update()

            interstitialState.onInterstitialHidden()
            if (configuration.get(Configuration.INTERSTITIAL_CAPPING_TYPE) == Configuration.CappingType.GLOBAL) {
                // With global capping, the dismissal time is also stored in preferences.
                preferences.set("interstitial_capping_timestamp", System.currentTimeMillis())
            }

            // The caller's callback runs last, after capping state is updated, and is skipped when
            // null.
            callback?.onAdDismissedFullScreenContent()
        }
    }
}
