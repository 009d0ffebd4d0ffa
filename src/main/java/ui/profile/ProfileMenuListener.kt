/*
 * Handles a click on one profile menu row. It saves the row's colour index in preferences, runs
 * the action tied to its ProfileOption, and then refreshes the whole adapter. The adapter's
 * context must be an AppCompatActivity, because it is cast directly and used for strings and the
 * fragment manager.
 */
package ui.profile

import analytics.AnalyticsTracker
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.quameno.tarotreading.R
import com.quameno.tarotreading.ui.main.profile.ProfileAdapter
import com.quameno.tarotreading.ui.main.profile.ProfileOption
import com.telriro.premiumhelper.d_2
import com.telriro.premiumhelper.e_2
import com.telriro.premiumhelper.util.F_2
import com.telriro.premiumhelper.util.l_2
import config.ConfigKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import preferences.AppPreferences

class ProfileMenuListener(
    val adapter: ProfileAdapter,
    val colorIndex: Int,
    val option: ProfileOption
) : (View) -> Unit {
    override fun invoke(it: View) {
        // The colour index is written before the option is handled, so it is saved whatever the
        // option.
        AppPreferences.getInstance(adapter.context).prefs.edit().putInt("profile_colors", colorIndex).apply()
        val context = adapter.context as AppCompatActivity
        when (option) {
            ProfileOption.Settings -> {
                e_2.a_2.a()
                AnalyticsTracker.track(context, "ProfileSettingsAdapter", -1)
            }
            // Disabled and Offline share one branch, which uses the offline title and description
            // strings.
            ProfileOption.Disabled, ProfileOption.Offline -> {
                val title = context.getString(R.string.profile_offline)
                l_2.e(context, title, context.getString(R.string.profile_offline_description))
            }
            // Privacy and Terms differ only in the ConfigKeys entry passed to the same calls.
            ProfileOption.Privacy -> F_2.n(context, e_2.a_2.a().i.i(ConfigKeys.PRIVACY_URL))
            ProfileOption.Purchase -> {
                val premiumHelper = e_2.a_2.a()
                CoroutineScope(Dispatchers.Main).launch { premiumHelper.o.j(context) }
            }
            ProfileOption.Support -> e_2.a_2.a().o.f(context.supportFragmentManager, -1, null, null)
            ProfileOption.Terms -> F_2.n(context, e_2.a_2.a().i.i(ConfigKeys.TERMS_URL))
            ProfileOption.Rate -> d_2.a_2.a(context)
        }
        // Runs after every option, so all rows are rebound once the click is handled.
        adapter.notifyDataSetChanged()
    }
}
