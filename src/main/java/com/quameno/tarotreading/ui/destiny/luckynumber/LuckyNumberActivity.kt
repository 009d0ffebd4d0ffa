/*
 * Shows the user's stored number and three daily lucky numbers read from QuamenoPreferences, and
 * blurs them unless PhUtils reports an active purchase. onCreate fills every text once. onResume
 * checks the purchase state again each time the screen comes back, so a purchase made while the
 * screen was away clears the blur. The blur is a BlurMaskFilter set on each TextView's Paint, and
 * its radius grows with the text size.
 */
package com.quameno.tarotreading.ui.destiny.luckynumber

import android.graphics.BlurMaskFilter
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoDataClient
import com.quameno.tarotreading.data.QuamenoPreferences
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener
import com.quameno.tarotreading.ui.destiny.DestinyActivity
import com.quameno.tarotreading.util.PhUtils
import java.util.Calendar

class LuckyNumberActivity : DestinyActivity() {

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call below, because those lookups only
        // find views in the inflated content.
        setContentView(R.layout.activity_lucky_number)

        val toolbar: Toolbar = findViewById(R.id.luckyNumberToolbar)
        initializeHeader(toolbar)
        initializeNumbers()
        initializeRelated(5)
        updateDestinyPremiumLayouts()
    }

    override fun onResume() {
        super.onResume()
        // onResume always follows onCreate, so the views already exist here. Doing the premium
        // check here rather than in onCreate refreshes the blur after the user returns from the
        // premium offering.
        updateUIForPremium()
    }
    // endregion

    // region Initialization
    private fun initializeNumbers() {
        val luckyNumberCardText: TextView = findViewById(R.id.luckyNumberCardText)
        // The date comes from the current Calendar time when onCreate runs. It is not refreshed on
        // resume, so a screen kept open past midnight still shows the earlier date.
        luckyNumberCardText.text = getString(
            R.string.destiny_lucky_numbers_result,
            QuamenoPreferences.getInstance(this).number.toString(),
            QuamenoDataClient.formatDate(this, Calendar.getInstance().time)
        )

        val number1Text: TextView = findViewById(R.id.number1Text)
        // The three daily numbers are shown as stored, through toString. No range or emptiness
        // check is made here.
        number1Text.text = QuamenoPreferences.getInstance(this).dailyLuckyNumberOne.toString()

        val number2Text: TextView = findViewById(R.id.number2Text)
        number2Text.text = QuamenoPreferences.getInstance(this).dailyLuckyNumberTwo.toString()

        val number3Text: TextView = findViewById(R.id.number3Text)
        number3Text.text = QuamenoPreferences.getInstance(this).dailyLuckyNumberThree.toString()
    }
    // endregion

    // region Premium
    private fun updateUIForPremium() {
        // The blur radius is a third of each view's text size in pixels. For example, 48px text
        // gets a 16px radius, so larger digits get a larger blur.
        if (!PhUtils.hasActivePurchase()) {
            // Apply blur effects to make results unreadable
            findViewById<TextView>(R.id.luckyNumberCardText).paint.maskFilter =
                BlurMaskFilter(
                    findViewById<TextView>(R.id.luckyNumberCardText).textSize / 3,
                    BlurMaskFilter.Blur.NORMAL
                )
            findViewById<TextView>(R.id.number1Text).paint.maskFilter =
                BlurMaskFilter(
                    findViewById<TextView>(R.id.number1Text).textSize / 3,
                    BlurMaskFilter.Blur.NORMAL
                )
            findViewById<TextView>(R.id.number2Text).paint.maskFilter =
                BlurMaskFilter(
                    findViewById<TextView>(R.id.number2Text).textSize / 3,
                    BlurMaskFilter.Blur.NORMAL
                )
            findViewById<TextView>(R.id.number3Text).paint.maskFilter =
                BlurMaskFilter(
                    findViewById<TextView>(R.id.number3Text).textSize / 3,
                    BlurMaskFilter.Blur.NORMAL
                )
            // The unlock button appears only in this branch. Its click listener is set again on
            // every resume that finds no active purchase.
            findViewById<Button>(R.id.unlockButton).visibility = View.VISIBLE

            // Setup unlock button
            val unlockButton: Button = findViewById(R.id.unlockButton)
            unlockButton.setExtendedClickListener {
                // The string passed with the activity is this screen's name, given to
                // PhUtils.showPremiumOffering.
                PhUtils.showPremiumOffering(this, "LuckyNumberActivity")
            }
        } else {
            // Remove blur effects to make results readable
            findViewById<TextView>(R.id.luckyNumberCardText).paint.maskFilter = null
            findViewById<TextView>(R.id.number1Text).paint.maskFilter = null
            findViewById<TextView>(R.id.number2Text).paint.maskFilter = null
            findViewById<TextView>(R.id.number3Text).paint.maskFilter = null
            findViewById<Button>(R.id.unlockButton).visibility = View.GONE
        }
    }
    // endregion
}
