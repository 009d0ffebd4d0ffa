/*
 * Routes every back press and the toolbar Up arrow through one overridable hook, which by default
 * asks PhUtils to show an interstitial on the next activity and then finishes.
 */
package com.quameno.tarotreading.helpers.ui

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.quameno.tarotreading.util.PhUtils

open class QuamenoActivity : AppCompatActivity() {

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            onActivityBackPressed()
        }
    }

    protected open fun onActivityBackPressed() {
        PhUtils.showInterstitialOnNextActivity(this)
        finish()
    }

    // The toolbars' Up arrow goes the same way as back.
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is started and is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }
}
