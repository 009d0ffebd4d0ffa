/*
 * Click handler for a BaseActivity: kind 0 calls the purchase helper, and any other kind counts
 * one navigation and opens LuckyColorActivity.
 */
package app.destiny.click

import android.content.Intent
import android.view.View
import app.prefs.AppPreferences
import com.quameno.tarotreading.ui.destiny.luckycolor.LuckyColorActivity

class LuckyColorClickListener(val activity: BaseActivity, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        if (kind == 0) {
            premiumPurchase()
        } else {
            startActivity(LuckyColorActivity::class.java)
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
     * Passes the activity, a fixed string and -1, and leaves navigation_count unchanged.
     */
    private fun premiumPurchase() {
        com.telriro.premiumhelper.e_2.a_2.a()
        t6.c_2.a_2.a(activity, "DestinyActivity", -1)
    }
}
