/*
 * Builds the love match screen on top of DestinyActivity. onCreate sets the layout and runs the
 * one-time setup: the header, the other love test options, three related entries and the premium
 * layouts. onResume then re-reads the user's sign and three match signs from QuamenoPreferences
 * and fills three fixed result slots through updateSignLayout. Because that fill runs on every
 * resume, preference changes made elsewhere appear when the user returns to the screen.
 */
package com.quameno.tarotreading.ui.destiny.lovematch

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoData
import com.quameno.tarotreading.data.QuamenoDataClient
import com.quameno.tarotreading.data.QuamenoPreferences
import com.quameno.tarotreading.helpers.QuamenoNavigation
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener
import com.quameno.tarotreading.ui.destiny.DestinyActivity
import com.quameno.tarotreading.util.QuamenoConfig
import java.util.Calendar
import uk.co.deanwild.flowtextview.FlowTextView

/**
 * Love Match screen
 */
class LoveMatchActivity : DestinyActivity() {

    /**
     * Get activity context
     */
    private val context = this

    /**
     * Set layout, initialize views and load contents
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call below, or those lookups find no
        // views.
        setContentView(R.layout.activity_love_match)

        // Header actions
        val toolbar = findViewById<Toolbar>(R.id.loveMatchToolbar)
        initializeHeader(toolbar)

        // Load other love test options
        initializeLoveTest()

        // Load more love tests
        initializeRelated(3)

        // Update premium layouts
        updateDestinyPremiumLayouts()
    }

    override fun onResume() {
        super.onResume()

        // This runs on resume rather than in onCreate so the slots are refilled each time the
        // screen comes back to the foreground.
        initializeLoveMatch()
    }

    /**
     * Get current love match signs and show results
     */
    private fun initializeLoveMatch() {
        // Setup card text
        val loveMatchResult = findViewById<TextView>(R.id.loveMatchCardText)
        // The template takes the stored sign first and then today's date, which is formatted at
        // the moment of each resume.
        loveMatchResult.text = getString(R.string.destiny_love_match_result,
                QuamenoPreferences.getInstance(context).sign,
                QuamenoDataClient.formatDate(context, Calendar.getInstance().time))

        // Setup results
        var matchSign = QuamenoPreferences.getInstance(context).matchSignOne
        // These variables are declared with explicit view types here, so the later reassignments
        // can call findViewById without type arguments.
        var matchTextView = findViewById<TextView>(R.id.signName1)
        var matchBodyTextView = findViewById<FlowTextView>(R.id.signBody1)
        var matchImageView = findViewById<ImageView>(R.id.signImage1)
        var matchUnlockButton = findViewById<Button>(R.id.unlockButton1)
        // Slot 1 pairs matchSignOne with the views whose ids end in 1; slots 2 and 3 below repeat
        // this with their own sign and ids.
        updateSignLayout(matchSign, matchTextView, matchBodyTextView, matchImageView, matchUnlockButton)

        matchSign = QuamenoPreferences.getInstance(context).matchSignTwo
        matchTextView = findViewById(R.id.signName2)
        matchBodyTextView = findViewById(R.id.signBody2)
        matchImageView = findViewById(R.id.signImage2)
        matchUnlockButton = findViewById(R.id.unlockButton2)
        updateSignLayout(matchSign, matchTextView, matchBodyTextView, matchImageView, matchUnlockButton)

        matchSign = QuamenoPreferences.getInstance(context).matchSignThree
        matchTextView = findViewById(R.id.signName3)
        matchBodyTextView = findViewById(R.id.signBody3)
        matchImageView = findViewById(R.id.signImage3)
        matchUnlockButton = findViewById(R.id.unlockButton3)
        updateSignLayout(matchSign, matchTextView, matchBodyTextView, matchImageView, matchUnlockButton)
    }

    /**
     * Update love tests related options
     */
    private fun initializeLoveTest() {
        // Both branches set the title text and the visibility of the button and subtitle, so the
        // result does not depend on the layout's default values.
        if (QuamenoConfig.loveAppStatus) {
            val otherChoicesTextTitle = findViewById<TextView>(R.id.otherChoicesTextTitle)
            otherChoicesTextTitle.text = getString(R.string.destiny_other_choices_love_title)

            val otherChoicesButton = findViewById<Button>(R.id.otherChoicesButton)
            otherChoicesButton.visibility = View.VISIBLE

            val otherChoicesTextSubtitle = findViewById<TextView>(R.id.otherChoicesTextSubtitle)
            otherChoicesTextSubtitle.visibility = View.VISIBLE

            // When QuamenoData reports the app as installed, the click opens it directly;
            // otherwise it takes the navigateToTarottum route.
            findViewById<Button>(R.id.otherChoicesButton).setExtendedClickListener {
                if (QuamenoData.isTarottumInstalled(context)) {
                    QuamenoNavigation.navigateToTarottumApp(context)
                } else {
                    QuamenoNavigation.navigateToTarottum(context)
                }
            }
        } else {
            // With the flag off, the button and subtitle are removed from the layout (GONE), and
            // only the generic title remains.
            val otherChoicesTextTitle = findViewById<TextView>(R.id.otherChoicesTextTitle)
            otherChoicesTextTitle.text = getString(R.string.destiny_other_choices)

            val otherChoicesButton = findViewById<Button>(R.id.otherChoicesButton)
            otherChoicesButton.visibility = View.GONE

            val otherChoicesTextSubtitle = findViewById<TextView>(R.id.otherChoicesTextSubtitle)
            otherChoicesTextSubtitle.visibility = View.GONE
        }
    }
}
