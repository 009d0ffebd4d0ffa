/*
 * Routes clicks from several screens through one listener, where kind picks the action and target
 * is cast to the matching screen type. Kinds 1 and 4 check for a saved birth date before opening
 * the soul mate screen. Kind 2 launches another installed app or promotes it. The remaining kinds
 * finish an activity, call the lucky color helper or advance onboarding.
 */
package app.ui.actions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.destiny.click.BaseActivity
import app.dialogs.BirthDateBottomSheet
import app.navigation.TarotNavigator
import app.onboarding.Onboarding5Fragment
import app.onboarding.Onboarding6Fragment
import app.onboarding2.OnBoardingPlus4Fragment
import app.preferences.AppPreferences
import com.quameno.tarotreading.ui.cards.CardsActivity
import com.quameno.tarotreading.ui.destiny.dailycard.DailyCardActivity
import com.quameno.tarotreading.ui.destiny.luckycolor.LuckyColorActivity
import com.quameno.tarotreading.ui.destiny.soulmate.SoulMateActivity
import com.quameno.tarotreading.ui.main.destiny.DestinyFragment
import com.quameno.tarotreading.ui.onboarding.OnBoardingActions
import com.quameno.tarotreading.ui.onboardingplus.OnBoardingPlusActions
import com.telriro.premiumhelper.e_2

/**
 * Any kind outside 0 to 6, including negatives, falls to the else branch and expects an
 * OnBoardingPlus4Fragment target.
 */
class NavigationClickListener(@JvmField val target: Any?, @JvmField val kind: Int) :
    (View) -> Unit {

    override fun invoke(view: View) {

        when (kind) {
            0 -> (target as CardsActivity).finish()

            1 -> {
                val activity = target as BaseActivity
                if (!AppPreferences.get(activity).isBirthDateSet()) {
                    // true here marks the soul mate path; the love match branches of
                    // TarotClickListener set the same flag to false.
                    activity.soulMatePressed = true
                    val title = activity.getString(2131952108)
                    val bottomSheet = BirthDateBottomSheet()
                    bottomSheet.listener = activity
                    bottomSheet.title = title
                    val transaction = androidx.fragment.app.a_2(activity.supportFragmentManager)
                    // The tag BIRTH_DATE_BOTTOM_SHEET is the same in every birth-date branch of
                    // this listener and TarotClickListener.
                    transaction.d(0, bottomSheet, "BIRTH_DATE_BOTTOM_SHEET", 1)
                    transaction.g(true)
                } else {
                    val preferences = AppPreferences.get(activity).preferences
                    // navigation_count defaults to 0, so the first visit stores 1; apply writes
                    // asynchronously, and the activity starts without waiting for the write.
                    val count = preferences.getInt("navigation_count", 0) + 1
                    preferences.edit().putInt("navigation_count", count).apply()
                    activity.startActivity(Intent(activity, SoulMateActivity::class.java))
                }
            }

            2 -> {
                val activity = target as DailyCardActivity
                try {
                    // getApplicationInfo serves only as an installed check: it throws
                    // NameNotFoundException when the package is absent, and its result is unused.
                    activity.packageManager.getApplicationInfo("com.tarotme.dailytarotfree", 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    // the other app is not installed
                    TarotNavigator.promoteDailyTarotApp(activity)
                    return
                }
                e_2.a_2.a().g()
                // The launch intent is looked up through a string resource, not the literal
                // package name checked above. A null intent, as for a package without a launcher
                // activity, starts nothing.
                val launchIntent = activity.packageManager
                    .getLaunchIntentForPackage(activity.getString(2131952256))
                if (launchIntent != null) {
                    // Assigning flags replaces any flags the intent already had with
                    // FLAG_ACTIVITY_NEW_TASK alone.
                    launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(launchIntent)
                }
            }

            3 -> {
                val activity = target as LuckyColorActivity
                e_2.a_2.a()
                t6.c_2.a_2.a(activity, "LuckyColorActivity", -1)
            }

            4 -> {
                val fragment = target as DestinyFragment
                if (!AppPreferences.get(fragment.context).isBirthDateSet()) {
                    fragment.soulMatePressed = true
                    val title = fragment.getString(2131952108)
                    val bottomSheet = BirthDateBottomSheet()
                    bottomSheet.listener = fragment
                    bottomSheet.title = title
                    val transaction =
                        androidx.fragment.app.a_2(fragment.requireActivity().supportFragmentManager)
                    transaction.d(0, bottomSheet, "BIRTH_DATE_BOTTOM_SHEET", 1)
                    transaction.g(true)
                } else {
                    // Unlike kind 1, the preferences and the launch both use the fragment's host
                    // activity, which must be an AppCompatActivity or the cast throws.
                    val context: Context = fragment.activity as AppCompatActivity
                    val preferences = AppPreferences.get(context).preferences
                    val count = preferences.getInt("navigation_count", 0) + 1
                    preferences.edit().putInt("navigation_count", count).apply()
                    context.startActivity(Intent(context, SoulMateActivity::class.java))
                }
            }

            // Both onboarding kinds need the fragment's host activity to implement
            // OnBoardingActions.
            5 -> ((target as Onboarding5Fragment).activity as OnBoardingActions).onNextClicked()

            6 -> ((target as Onboarding6Fragment).activity as OnBoardingActions).onFinishClicked()

            else -> ((target as OnBoardingPlus4Fragment).activity as OnBoardingPlusActions).onNextClicked()
        }
    }
}
