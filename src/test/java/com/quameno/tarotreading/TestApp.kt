package com.quameno.tarotreading

import com.quameno.tarotreading.data.QuamenoPreferences
import com.squareup.picasso.PicassoProvider
import com.quameno.tarotreading.util.QuamenoConfig
import com.telriro.premiumhelper.Premium
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Test set-up: static state of the app survives from one test to the next inside Robolectric's
 * sandbox, so each test starts on the preferences of its own application.
 */
object TestApp {

    fun reset() {
        QuamenoPreferences::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        setPaid(false)
        // The application read the badge texts at its start, while an earlier test may have been paid.
        QuamenoConfig.initialize(RuntimeEnvironment.getApplication())
        // Robolectric installs no provider from the manifest; Picasso starts from its own.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.quameno.tarotreading.com.squareup.picasso")
    }

    /** Only tests switch the billing stand-in to paid. */
    fun setPaid(paid: Boolean) {
        Premium::class.java.getDeclaredField("activePurchase").apply { isAccessible = true }.setBoolean(null, paid)
    }
}
