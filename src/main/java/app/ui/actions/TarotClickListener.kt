/*
 * Routes clicks from tarot, love match, quote and profile screens through one listener, where kind
 * chooses the action and target is cast to the matching screen, dialog or adapter. Kinds 1 and 4
 * require a saved birth date before opening love match. Kinds 0 and 2 launch another installed app
 * or promote it. Kind 3 opens the daily card at a stored position, and kind 5 saves a profile
 * number from a dialog.
 */
package app.ui.actions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.destiny.click.BaseActivity
import app.dialogs.BirthDateBottomSheet
import app.dialogs.ProfileNumberDialog
import app.navigation.TarotNavigator
import app.preferences.AppPreferences
import com.quameno.tarotreading.ui.cards.CardsActivity
import com.quameno.tarotreading.ui.destiny.lovematch.LoveMatchActivity
import com.quameno.tarotreading.ui.destiny.quotes.DailyQuoteActivity
import com.quameno.tarotreading.ui.main.cards.CardsFragment
import com.quameno.tarotreading.ui.main.destiny.DestinyFragment
import com.quameno.tarotreading.ui.tarot.result.CardResultAdapter
import com.telriro.premiumhelper.e_2

/**
 * Kinds 0 to 5 are matched exactly; any other value expects a CardResultAdapter target.
 */
class TarotClickListener(@JvmField val target: Any?, @JvmField val kind: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                val activity = target as CardsActivity
                try {
                    // This is the same installed check as the DailyCardActivity kind of
                    // NavigationClickListener, with the same package and launch resource.
                    activity.packageManager.getApplicationInfo("com.tarotme.dailytarotfree", 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    // the other app is not installed
                    TarotNavigator.promoteDailyTarotApp(activity)
                    return
                }
                e_2.a_2.a().g()
                val launchIntent = activity.packageManager
                    .getLaunchIntentForPackage(activity.getString(2131952256))
                if (launchIntent != null) {
                    launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(launchIntent)
                }
            }

            1 -> {
                val activity = target as BaseActivity
                // Without a birth date the bottom sheet asks for it first; soulMatePressed = false
                // tells the listener to open love match, not soul mate, once it is saved.
                if (!AppPreferences.get(activity).isBirthDateSet()) {
                    activity.soulMatePressed = false
                    // The sheet title comes from a different string resource than the soul mate
                    // path in NavigationClickListener.
                    val title = activity.getString(2131952107)
                    val bottomSheet = BirthDateBottomSheet()
                    bottomSheet.listener = activity
                    bottomSheet.title = title
                    val transaction = androidx.fragment.app.a_2(activity.supportFragmentManager)
                    transaction.d(0, bottomSheet, "BIRTH_DATE_BOTTOM_SHEET", 1)
                    transaction.g(true)
                } else {
                    val preferences = AppPreferences.get(activity).preferences
                    // Love match visits increment the same navigation_count key as soul mate
                    // visits, so the counter covers both screens.
                    val count = preferences.getInt("navigation_count", 0) + 1
                    preferences.edit().putInt("navigation_count", count).apply()
                    activity.startActivity(Intent(activity, LoveMatchActivity::class.java))
                }
            }

            2 -> {
                val activity = target as DailyQuoteActivity
                try {
                    // The checked package differs from the daily tarot one, and an absent package
                    // leads to promoteDailyQuotesApp instead.
                    activity.packageManager.getApplicationInfo("dailyquotes.sayings.status", 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    // the other app is not installed
                    TarotNavigator.promoteDailyQuotesApp(activity)
                    return
                }
                e_2.a_2.a().g()
                val launchIntent = activity.packageManager
                    .getLaunchIntentForPackage(activity.getString(2131951946))
                if (launchIntent != null) {
                    launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(launchIntent)
                }
            }

            3 -> {
                val fragment: Fragment = target as CardsFragment
                val activity = fragment.activity as AppCompatActivity
                TarotNavigator.openDailyCard(
                    activity,
                    AppPreferences.get(fragment.context).preferences.getInt("daily_card_position", 0)
                )
            }

            4 -> {
                val fragment = target as DestinyFragment
                if (!AppPreferences.get(fragment.context).isBirthDateSet()) {
                    // This mirrors kind 1, but the fragment is the sheet's listener and the
                    // transaction uses its host activity's fragment manager.
                    fragment.soulMatePressed = false
                    val title = fragment.getString(2131952107)
                    val bottomSheet = BirthDateBottomSheet()
                    bottomSheet.listener = fragment
                    bottomSheet.title = title
                    val transaction =
                        androidx.fragment.app.a_2(fragment.requireActivity().supportFragmentManager)
                    transaction.d(0, bottomSheet, "BIRTH_DATE_BOTTOM_SHEET", 1)
                    transaction.g(true)
                } else {
                    val context: Context = fragment.activity as AppCompatActivity
                    val preferences = AppPreferences.get(context).preferences
                    val count = preferences.getInt("navigation_count", 0) + 1
                    preferences.edit().putInt("navigation_count", count).apply()
                    context.startActivity(Intent(context, LoveMatchActivity::class.java))
                }
            }

            5 -> {
                val dialog = target as ProfileNumberDialog
                val appPreferences = AppPreferences.get(dialog.context)
                // binding must be set when the button is clicked, since the !! assertion throws
                // otherwise.
                val binding = dialog.binding!!
                // Empty, non-numeric or out-of-range input stops the save and leaves the dialog open.
                val profileNumber = binding.numberInput.text.toString().toIntOrNull() ?: return
                // The parsed number goes to j with the preferences and the key profile_number;
                // zero and negative values pass the parse and are stored too.
                com.google.android.gms.internal.consent_sdk.a_2.j(
                    appPreferences.preferences,
                    "profile_number",
                    profileNumber
                )
                // The listener is optional. The dialog is dismissed whether or not one is set, and
                // only after the save call returns.
                dialog.listener?.onProfileNumberSaved()
                dialog.dismiss()
            }

            else -> {
                val activity = (target as CardResultAdapter).activity
                e_2.a_2.a()
                // The adapter's activity is passed with the name TarotResultActivity and -1, the
                // same call shape as the lucky color kind of NavigationClickListener.
                t6.c_2.a_2.a(activity, "TarotResultActivity", -1)
            }
        }
    }
}
