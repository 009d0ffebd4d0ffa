/*
 * Click handler bound to a BaseActivity: kind 0 opens OnBoardingPlusActivity, and any other kind
 * routes to lucky numbers. Only the LuckyNumberActivity launch goes through the private
 * startActivity, which adds one to navigation_count. Kind 0 calls the activity's own
 * startActivity, so it is not counted.
 */
package app.destiny.click

import android.content.Intent
import android.view.View
import app.prefs.AppPreferences
import app.sheets.LuckyNumberBottomSheet
import com.quameno.tarotreading.ui.destiny.luckynumber.LuckyNumberActivity
import com.quameno.tarotreading.ui.onboardingplus.OnBoardingPlusActivity

class DestinyClickListener(val activity: BaseActivity, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> { activity.startActivity(Intent(activity, OnBoardingPlusActivity::class.java)) }
            else -> { checkLuckyNumber() }
        }
    }

    private fun startActivity(cls: Class<*>) {
        countNavigation()
        activity.startActivity(Intent(activity, cls))
    }

    private fun countNavigation() {
        val prefs = AppPreferences.getInstance(activity).preferences
        prefs.edit().putInt("navigation_count", prefs.getInt("navigation_count", 0) + 1).apply()
    }

    /**
     * A stored favourite number of -1 means none is saved. In that case the bottom sheet is added
     * with the activity as its listener instead of opening LuckyNumberActivity.
     */
    private fun checkLuckyNumber() {
        // Without a saved favourite number the user is asked for one first
        if (AppPreferences.getInstance(activity).favouriteNumber() == -1) {
            val sheet = LuckyNumberBottomSheet()
            sheet.listener = activity
            val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
            fragmentTransaction.add(sheet, "FAVOURITE_NUMBER_BOTTOM_SHEET")
            // commitAllowingStateLoss lets the sheet be added even after the activity has saved
            // its state, at the cost that the addition can be lost on restore.
            fragmentTransaction.commitAllowingStateLoss()
        } else {
            startActivity(LuckyNumberActivity::class.java)
        }
    }
}
