/*
 * Click handler built like ButtonClickListener, where kind selects both the action and the cast of
 * target. Kind 0 expects a BaseActivity, 1 a LuckyNumberActivity, 2 a DestinyFragment, 3 a
 * LuckyNumberBottomSheet, 4 an OnBoardingPlus1Fragment, and any other kind a TarotResultActivity.
 * A mismatched target fails only when clicked. Kinds 0 and 2 add one to navigation_count before
 * starting their screen, which feeds the footer check in BaseActivity.onResume.
 */
package app.destiny.click

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.navigation.TarotNavigator
import app.onboarding2.OnBoardingPlus1Fragment
import app.prefs.AppPreferences
import app.sheets.LuckyNumberBottomSheet
import com.quameno.tarotreading.R
import com.quameno.tarotreading.ui.destiny.horoscope.list.HoroscopeListActivity
import com.quameno.tarotreading.ui.destiny.luckynumber.LuckyNumberActivity
import com.quameno.tarotreading.ui.destiny.quotes.DailyQuoteActivity
import com.quameno.tarotreading.ui.main.destiny.DestinyFragment
import com.quameno.tarotreading.ui.onboardingplus.OnBoardingPlusActions
import com.quameno.tarotreading.ui.tarot.result.TarotResultActivity

class DelayedClickAction(val target: Any, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> { startHoroscopeList() }
            1 -> { premiumPurchase() }
            2 -> { startDailyQuote() }
            3 -> { dismiss() }
            4 -> { next() }
            else -> { installTarot() }
        }
    }

    /**
     * Needs an attached fragment whose activity implements OnBoardingPlusActions, or the cast
     * throws.
     */
    private fun next() {
        ((target as OnBoardingPlus1Fragment).activity as OnBoardingPlusActions).onNextClicked()
    }

    private fun startDailyQuote() {
        // The fragment must be attached, because a null activity cannot be cast to
        // AppCompatActivity.
        val activity = (target as DestinyFragment).activity as AppCompatActivity
        val prefs = AppPreferences.getInstance(activity).preferences
        prefs.edit().putInt("navigation_count", prefs.getInt("navigation_count", 0) + 1).apply()
        activity.startActivity(Intent(activity, DailyQuoteActivity::class.java))
    }

    private fun dismiss() {
        (target as LuckyNumberBottomSheet).dismiss()
    }

    /**
     * Counts the navigation like startDailyQuote, but the target here is the activity itself;
     * BaseActivity.showCardSection binds this for section 2.
     */
    private fun startHoroscopeList() {
        val activity = target as BaseActivity
        val prefs = AppPreferences.getInstance(activity).preferences
        prefs.edit().putInt("navigation_count", prefs.getInt("navigation_count", 0) + 1).apply()
        activity.startActivity(Intent(activity, HoroscopeListActivity::class.java))
    }

    /**
     * Passes the activity, a fixed string and -1, and leaves navigation_count unchanged.
     */
    private fun premiumPurchase() {
        val activity = target as LuckyNumberActivity
        com.telriro.premiumhelper.e_2.a_2.a()
        t6.c_2.a_2.a(activity, "LuckyNumberActivity", -1)
    }

    /**
     * Follows the same flow as ButtonClickListener.installTarot from the tarot result screen: a
     * missing package opens the fallback and returns early.
     */
    private fun installTarot() {
        val activity = target as TarotResultActivity
        try {
            activity.packageManager.getApplicationInfo("com.tarottum.tarot", 0)
        } catch (e: PackageManager.NameNotFoundException) {
            // The other app is not installed
            TarotNavigator.openFallback(activity)
            return
        }
        com.telriro.premiumhelper.e_2.a_2.a().g()
        val launchIntent = activity.packageManager.getLaunchIntentForPackage(activity.getString(R.string.tarottum_url))
        if (launchIntent != null) {
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(launchIntent)
        }
    }
}
