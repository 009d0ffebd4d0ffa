// Stand-in for the PremiumHelper SDK's splash screen, which is not served: there is nothing to
// set up, so it reports success at once and then opens the intro or the main screen.
package com.telriro.premiumhelper.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.util.PHResult

open class PHSplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onPremiumHelperInitialized(PHResult.Success(Unit))
    }

    /**
     * Opens the intro while it is not complete, otherwise the main screen (also when no intro
     * is configured), and closes the splash.
     */
    protected open fun onPremiumHelperInitialized(result: PHResult<Unit>) {
        val helper = PremiumHelper.getInstance()
        val configuration = helper.appConfiguration
        val next = configuration.introActivityClass
            ?.takeUnless { helper.isIntroComplete }
            ?: configuration.mainActivityClass
        startActivity(Intent(this, next))
        finish()
    }
}
