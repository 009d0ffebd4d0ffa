package com.quameno.tarotreading

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.quameno.tarotreading.data.QuamenoPreferences
import com.quameno.tarotreading.ui.main.MainActivity
import com.squareup.picasso.PicassoProvider
import com.quameno.tarotreading.util.QuamenoConfig
import com.telriro.premiumhelper.Premium
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Test set-up: static state of the app survives from one test to the next inside Robolectric's
 * sandbox, so each test starts on the preferences of its own application.
 */
object TestApp {

    /** The click guard drops a tap within 1 s of the view's last one, the first counted from elapsedRealtime 0. */
    private val CLICK_GUARD: Duration = Duration.ofSeconds(1)

    val preferences: QuamenoPreferences get() = QuamenoPreferences.getInstance(RuntimeEnvironment.getApplication())

    fun reset() {
        QuamenoPreferences::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        setPaid(false)
        // The application read the badge texts at its start, while an earlier test may have been paid.
        QuamenoConfig.initialize(RuntimeEnvironment.getApplication())
        // Robolectric installs no provider from the manifest; Picasso starts from its own.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.quameno.tarotreading.com.squareup.picasso")
        // Robolectric's clock starts near elapsedRealtime 0, where the click guard drops every tap.
        idle()
    }

    /** Only tests switch the billing stand-in to paid. */
    fun setPaid(paid: Boolean) {
        Premium::class.java.getDeclaredField("activePurchase").apply { isAccessible = true }.setBoolean(null, paid)
    }

    fun launchMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Runs the main looper while moving the clock on by [wait], by default past the click guard so the next tap counts. */
    fun idle(wait: Duration = CLICK_GUARD) = shadowOf(Looper.getMainLooper()).idleFor(wait)

    /** Taps the view as the user does, then idles. */
    fun tap(view: View, wait: Duration = CLICK_GUARD) {
        view.performClick()
        idle(wait)
    }

    /** The view of the onboarding pager's current page. */
    fun page(activity: Activity): View = activity.findViewById<ViewPager>(R.id.bottomViewPager).let {
        (it.adapter as FragmentStatePagerAdapter).getItem(it.currentItem).requireView()
    }
}
