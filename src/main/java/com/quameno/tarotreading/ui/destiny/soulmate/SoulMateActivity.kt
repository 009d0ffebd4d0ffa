/*
 * Shows a soul-mate result built from the user's sign and today's date, plus a sign card for the
 * soul-mate sign stored in QuamenoPreferences. A QuamenoConfig flag controls a block that promotes
 * a love app. onCreate sets the layout, header, love block, related section and premium layouts
 * once. The soul-mate content is filled only in onResume, which also covers the first display.
 * updateSignLayout from DestinyActivity draws the sign card, including its unlock button.
 */
package com.quameno.tarotreading.ui.destiny.soulmate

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

class SoulMateActivity : DestinyActivity() {

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_soul_mate)

        val toolbar: Toolbar = findViewById(R.id.soulMateToolbar)
        initializeHeader(toolbar)
        // Only the love-app block is set up here. The soul-mate text and card wait for onResume.
        initializeLoveTest()
        initializeRelated(4)
        updateDestinyPremiumLayouts()
    }

    override fun onResume() {
        super.onResume()
        // This rebuilds on every resume, so the date and stored signs are read again each time the
        // screen returns.
        initializeSoulMate()
    }
    // endregion

    // region Initialization
    private fun initializeSoulMate() {
        val soulMateCardText: TextView = findViewById(R.id.soulMateCardText)
        // The user's sign is passed to the format string as stored. The date uses the current time
        // at each resume.
        soulMateCardText.text = getString(
            R.string.destiny_soul_mate_result,
            QuamenoPreferences.getInstance(this).sign,
            QuamenoDataClient.formatDate(this, Calendar.getInstance().time)
        )

        val signName: TextView = findViewById(R.id.signName)
        val signBody: FlowTextView = findViewById(R.id.signBody)
        val signImage: ImageView = findViewById(R.id.signImage)
        // The unlock button is handed to updateSignLayout rather than set up here. Its visibility
        // and click behaviour therefore depend on that shared method.
        val signUnlockButton: Button = findViewById(R.id.unlockButton)

        val soulMateSign = QuamenoPreferences.getInstance(this).soulMateSign
        // The stored soul-mate sign goes to updateSignLayout unchecked, so that method handles any
        // missing or unexpected value.
        updateSignLayout(soulMateSign, signName, signBody, signImage, signUnlockButton)
    }

    private fun initializeLoveTest() {
        // This follows the same show-or-hide pattern as the daily quote screen, but for the love
        // app and its own title string.
        if (QuamenoConfig.loveAppStatus) {
            val otherChoicesTextTitle: TextView = findViewById(R.id.otherChoicesTextTitle)
            otherChoicesTextTitle.text = getString(R.string.destiny_other_choices_love_title)

            val otherChoicesButton: Button = findViewById(R.id.otherChoicesButton)
            otherChoicesButton.visibility = View.VISIBLE

            val otherChoicesTextSubtitle: TextView = findViewById(R.id.otherChoicesTextSubtitle)
            otherChoicesTextSubtitle.visibility = View.VISIBLE

            otherChoicesButton.setExtendedClickListener {
                // If the love app is installed, it is opened directly. Otherwise the click falls
                // back to QuamenoNavigation.navigateToTarottum.
                if (QuamenoData.isTarottumInstalled(this)) {
                    QuamenoNavigation.navigateToTarottumApp(this)
                } else {
                    QuamenoNavigation.navigateToTarottum(this)
                }
            }
        } else {
            // With the flag off, the generic title replaces the love title, and both the button
            // and subtitle are set to GONE.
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
