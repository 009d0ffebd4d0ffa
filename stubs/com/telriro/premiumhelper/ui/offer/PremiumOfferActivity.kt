// Stand-in for the PremiumHelper SDK's premium offer screen, which is not served: it shows the
// app's configured offer layout and sells nothing; the view named "premium_close" closes it.
package com.telriro.premiumhelper.ui.offer

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.telriro.premiumhelper.PremiumHelper

class PremiumOfferActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(PremiumHelper.getInstance().appConfiguration.startLikeProActivityLayout)

        val closeId = resources.getIdentifier("premium_close", "id", packageName)
        if (closeId != 0) {
            findViewById<View>(closeId)?.setOnClickListener { finish() }
        }
    }

    companion object {
        /** The screen or feature that opened the offer, as a String. */
        const val EXTRA_SOURCE = "source"
    }
}
