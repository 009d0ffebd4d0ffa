/*
 * One click handler whose kind picks both the action and the type that target is cast to. Kind 0
 * expects a BaseActivity, 1 a HoroscopePredictionActivity, 2 a LoveMatchActivity, 3 a
 * DestinyFragment, 4 a CardActionHandler, 5 an OnBoardingFragment, and any other kind an
 * OnBoardingPlus5Fragment. A target of the wrong type throws ClassCastException on click, not at
 * construction. Of these paths, only startHoroscopeList adds one to navigation_count, which
 * BaseActivity.onResume reads.
 */
package app.destiny.click

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.navigation.TarotNavigator
import app.onboarding.OnBoardingFragment
import app.onboarding2.OnBoardingPlus5Fragment
import app.prefs.AppPreferences
import app.sheets.CardActionHandler
import com.quameno.tarotreading.R
import com.quameno.tarotreading.ui.destiny.horoscope.list.HoroscopeListActivity
import com.quameno.tarotreading.ui.destiny.horoscope.prediction.HoroscopePredictionActivity
import com.quameno.tarotreading.ui.destiny.lovematch.LoveMatchActivity
import com.quameno.tarotreading.ui.main.destiny.DestinyFragment
import com.quameno.tarotreading.ui.onboarding.OnBoardingActions
import com.quameno.tarotreading.ui.onboardingplus.OnBoardingPlusActions

class ButtonClickListener(val target: Any, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> { openTarotCard() }
            1 -> { close() }
            2 -> { installTarot() }
            3 -> { startHoroscopeList() }
            4 -> { close() }
            5 -> { next() }
            else -> { next() }
        }
    }

    /**
     * Kind 5 advances the first onboarding flow, and every other kind that reaches here finishes
     * the plus flow. Both need the fragment attached to an activity that implements the matching
     * actions interface.
     */
    private fun next() {
        if (kind == 5) {
            val frag = target as OnBoardingFragment
            (frag.activity as OnBoardingActions).onNextClicked()
        } else {
            val frag = target as OnBoardingPlus5Fragment
            (frag.activity as OnBoardingPlusActions).onFinishClicked()
        }
    }

    private fun startHoroscopeList() {
        // The fragment must be attached, because a null activity cannot be cast and throws.
        val activity = (target as DestinyFragment).activity as AppCompatActivity
        val prefs = AppPreferences.getInstance(activity).preferences
        prefs.edit().putInt("navigation_count", prefs.getInt("navigation_count", 0) + 1).apply()
        activity.startActivity(Intent(activity, HoroscopeListActivity::class.java))
    }

    private fun openTarotCard() {
        val activity = target as BaseActivity
        val dailyCardPosition = AppPreferences.getInstance(activity).preferences.getInt("daily_card_position", 0)
        TarotNavigator.openCard(activity, dailyCardPosition)
    }

    /**
     * Kind 1 finishes the prediction screen. Kind 4 first lets the handler's listener open the
     * compatibility screen and then dismisses the handler, so a null listener only dismisses.
     */
    private fun close() {
        if (kind == 1) {
            (target as HoroscopePredictionActivity).finish()
        } else {
            val handler = target as CardActionHandler
            handler.listener?.openCompatibilityMatch()
            handler.dismiss()
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the named package is absent. That path
     * opens the fallback and returns before the a().g() call and the launch.
     */
    private fun installTarot() {
        val activity = target as LoveMatchActivity
        try {
            activity.packageManager.getApplicationInfo("com.tarottum.tarot", 0)
        } catch (e: PackageManager.NameNotFoundException) {
            // The other app is not installed
            TarotNavigator.openFallback(activity)
            return
        }
        com.telriro.premiumhelper.e_2.a_2.a().g()
        // Launches the package named by the tarottum_url resource. If no launch intent exists,
        // nothing is started.
        val launchIntent = activity.packageManager.getLaunchIntentForPackage(activity.getString(R.string.tarottum_url))
        if (launchIntent != null) {
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(launchIntent)
        }
    }
}
