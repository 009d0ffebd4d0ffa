/*
 * Shows one tarot card, chosen by the position passed in the intent, with its name and message in
 * the language stored in preferences. It also loads the card's image through Picasso and labels
 * its arcana. onCreate sets the layout first, because every setup step looks views up in it. It
 * then builds the header, the card, the other-choices section and the related section, and
 * refreshes the premium layouts last. The other-choices section either links to a separate app or
 * hides itself, depending on a config flag.
 */
package com.quameno.tarotreading.ui.destiny.dailycard

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat

import com.squareup.picasso.Picasso
import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoData
import com.quameno.tarotreading.data.QuamenoPreferences
import com.quameno.tarotreading.helpers.QuamenoNavigation
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener
import com.quameno.tarotreading.ui.destiny.DestinyActivity
import com.quameno.tarotreading.util.QuamenoConfig

import uk.co.deanwild.flowtextview.FlowTextView

class DailyCardActivity : DestinyActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_card)

        val toolbar = findViewById<Toolbar>(R.id.dailyCardToolbar)
        initializeHeader(toolbar)
        initializeDailyCard()
        initializeMoreDailyCards()
        initializeRelated(0)

        // Runs after every section above is in place.
        updateDestinyPremiumLayouts()
    }

    private fun initializeDailyCard() {
        // Falls back to the first card when the intent carries no position extra.
        val card = QuamenoData.getCards(this)[intent.getIntExtra(QuamenoNavigation.POSITION, 0)]
        findViewById<FlowTextView>(R.id.innerCardBody).setTypeface(
            ResourcesCompat.getFont(
                this,
                R.font.roboto_condensed_regular
            )
        )
        // FlowTextView is given a pixel size, so 16 is scaled by hand. For example, a
        // scaledDensity of 2.0 gives 32.
        findViewById<FlowTextView>(R.id.innerCardBody)
            .setTextSize(resources.displayMetrics.scaledDensity * 16f)
        // Language codes: 0 es, 1 en, 2 fr, 3 pt, 4 de, 5 it
        when (QuamenoPreferences.getInstance(this).language) {
            // Each branch sets both the name and the body from the fields for that language. A
            // value outside 0 to 5 matches no branch and leaves both views as the layout defines
            // them.
            0 -> {
                findViewById<TextView>(R.id.innerCardName).text = card.titleEs
                findViewById<FlowTextView>(R.id.innerCardBody).text = card.messageEs
            }
            1 -> {
                findViewById<TextView>(R.id.innerCardName).text = card.titleEn
                findViewById<FlowTextView>(R.id.innerCardBody).text = card.messageEn
            }
            3 -> {
                findViewById<TextView>(R.id.innerCardName).text = card.titlePt
                findViewById<FlowTextView>(R.id.innerCardBody).text = card.messagePt
            }
            2 -> {
                findViewById<TextView>(R.id.innerCardName).text = card.titleFr
                findViewById<FlowTextView>(R.id.innerCardBody).text = card.messageFr
            }
            4 -> {
                findViewById<TextView>(R.id.innerCardName).text = card.titleDe
                findViewById<FlowTextView>(R.id.innerCardBody).text = card.messageDe
            }
            5 -> {
                findViewById<TextView>(R.id.innerCardName).text = card.titleIt
                findViewById<FlowTextView>(R.id.innerCardBody).text = card.messageIt
            }
        }
        // Picasso loads the image asynchronously and sets it on the view when it arrives.
        Picasso.get().load(card.urlImage).into(findViewById<ImageView>(R.id.innerCardImage))
        // The arcana value is matched exactly against these two strings. Any other value leaves
        // the arcana text as laid out.
        if (card.arcanos == "Mayores") {
            findViewById<TextView>(R.id.innerCardArcana).text = getString(R.string.arcana_major)
        } else if (card.arcanos == "Menores") {
            findViewById<TextView>(R.id.innerCardArcana).text = getString(R.string.arcana_minor)
        }
    }

    /**
     * Shows the link to the Tarot Me app when enabled in the config, otherwise hides it.
     */
    private fun initializeMoreDailyCards() {
        // When the flag is on, the button and subtitle are shown and the button's click is wired.
        if (QuamenoConfig.dailyCardAppStatus) {
            findViewById<TextView>(R.id.otherChoicesTextTitle)
                .text = getString(R.string.destiny_other_choices_daily_card_title)
            findViewById<Button>(R.id.otherChoicesButton).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.otherChoicesTextSubtitle).visibility =
                View.VISIBLE
            findViewById<Button>(R.id.otherChoicesButton)
                .setExtendedClickListener {
                    // Opens the app directly when it is installed. Otherwise navigateToTarotMe is
                    // used instead.
                    if (QuamenoData.isTarotMeInstalled(this)) {
                        QuamenoNavigation.navigateToTarotMeApp(this)
                    } else {
                        QuamenoNavigation.navigateToTarotMe(this)
                    }
                }

        } else {
            // With the flag off, a generic title is used. The button and subtitle are set to GONE,
            // so they take no space in the layout.
            findViewById<TextView>(R.id.otherChoicesTextTitle)
                .text = getString(R.string.destiny_other_choices)
            findViewById<Button>(R.id.otherChoicesButton).visibility = View.GONE
            findViewById<TextView>(R.id.otherChoicesTextSubtitle).visibility = View.GONE
        }
    }

}
