/*
 * Displays the daily quote stored in QuamenoPreferences. A QuamenoConfig flag decides whether an
 * "other choices" button to a separate quotes app is shown. All setup runs once in onCreate in a
 * fixed order: layout, header, quote, other-choices block, related section, then premium layouts.
 * Nothing is refreshed when the screen resumes, because there is no onResume override.
 */
package com.quameno.tarotreading.ui.destiny.quotes

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoData
import com.quameno.tarotreading.data.QuamenoPreferences
import com.quameno.tarotreading.helpers.QuamenoNavigation
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener
import com.quameno.tarotreading.ui.destiny.DestinyActivity
import com.quameno.tarotreading.util.QuamenoConfig
import android.os.Bundle

class DailyQuoteActivity : DestinyActivity() {

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_quote)

        val toolbar: Toolbar = findViewById(R.id.dailyQuoteToolbar)
        initializeHeader(toolbar)
        initializeDailyQuote()
        initializeMoreDailyQuotes()
        initializeRelated(1)
        updateDestinyPremiumLayouts()
    }
    // endregion

    // region Initialization
    private fun initializeDailyQuote() {
        val dailyQuoteCardText: TextView = findViewById(R.id.dailyQuoteCardText)
        // The quote is shown as stored, with no blur or premium check in this class.
        dailyQuoteCardText.text = QuamenoPreferences.getInstance(this).dailyQuote
    }

    private fun initializeMoreDailyQuotes() {
        // Both branches set the title text and the visibility of the button and subtitle. This
        // means the layout's default state never decides what appears.
        if (QuamenoConfig.quotesAppStatus) {
            val otherChoicesTextTitle: TextView = findViewById(R.id.otherChoicesTextTitle)
            otherChoicesTextTitle.text = getString(R.string.destiny_other_choices_daily_quote_title)

            val otherChoicesButton: Button = findViewById(R.id.otherChoicesButton)
            otherChoicesButton.visibility = View.VISIBLE

            val otherChoicesTextSubtitle: TextView = findViewById(R.id.otherChoicesTextSubtitle)
            otherChoicesTextSubtitle.visibility = View.VISIBLE

            otherChoicesButton.setExtendedClickListener {
                // If the quotes app is installed, it is opened directly. Otherwise the click falls
                // back to QuamenoNavigation.navigateToMrQuotes.
                if (QuamenoData.isMrQuotesInstalled(this)) {
                    QuamenoNavigation.navigateToMrQuotesApp(this)
                } else {
                    QuamenoNavigation.navigateToMrQuotes(this)
                }
            }
        } else {
            // When the flag is off, the generic title replaces the quote-specific one, and both
            // the button and subtitle are removed from layout with GONE.
            val otherChoicesTextTitle: TextView = findViewById(R.id.otherChoicesTextTitle)
            otherChoicesTextTitle.text = getString(R.string.destiny_other_choices)

            val otherChoicesButton: Button = findViewById(R.id.otherChoicesButton)
            otherChoicesButton.visibility = View.GONE

            val otherChoicesTextSubtitle: TextView = findViewById(R.id.otherChoicesTextSubtitle)
            otherChoicesTextSubtitle.visibility = View.GONE
        }
    }
    // endregion
}
