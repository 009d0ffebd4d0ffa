/*
 * Shows the user's stored color and a daily color, and hides both behind a blur unless there is an
 * active purchase. onCreate fills colorCodeList and the texts, and onResume applies or clears the
 * blur. colorCodeList is filled during onCreate and read later in updateUIForPremium, so
 * updateUIForPremium relies on the lifecycle running onCreate before onResume. The color and
 * dailyColorPosition preferences index both app_colors_codes and onboarding_colors, so the two
 * arrays must list colors in the same order and be the same length.
 */
package com.quameno.tarotreading.ui.destiny.luckycolor

import android.graphics.BlurMaskFilter
import android.graphics.Color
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

/**
 * Lucky color screen
 */
class LuckyColorActivity : DestinyActivity() {

    /**
     * Color code list
     */
    private var colorCodeList: List<String> = listOf()

    /**
     * Set layout, initialize views and load contents
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lucky_color)

        // Header actions
        val toolbar = findViewById<Toolbar>(R.id.luckyColorToolbar)
        initializeHeader(toolbar)

        // Load color
        initializeColors()

        // Load related features
        initializeRelated(6)

        // Update premium layouts
        updateDestinyPremiumLayouts()
    }

    override fun onResume() {
        super.onResume()

        // Update UI for premium users
        updateUIForPremium()
    }

    /**
     * Get current lucky color and show results
     */
    private fun initializeColors() {
        // Get color code list
        val colorCodeArray = resources.getStringArray(R.array.app_colors_codes)
        // The codes are kept in a field because updateUIForPremium needs them again on every
        // resume.
        colorCodeList = colorCodeArray.toList()

        // Get onboarding color list
        val colorTextList = resources.getStringArray(R.array.onboarding_colors)
        // If the stored index falls outside the array, this throws IndexOutOfBoundsException.
        val colorText = colorTextList.toList()[QuamenoPreferences.getInstance(this).color]
        val dailyColorText = colorTextList.toList()[QuamenoPreferences.getInstance(this).dailyColorPosition]

        // Set color text
        val destinyCardText = findViewById<TextView>(R.id.luckyColorCardText)
        // The result sentence names the user's own color, not the daily one.
        destinyCardText.text = getString(R.string.destiny_lucky_color_result,
                colorText,
                QuamenoDataClient.formatDate(this, Calendar.getInstance().time))

        val colorCardText = findViewById<TextView>(R.id.colorCardText)
        // The daily color name goes on a separate card.
        colorCardText.text = dailyColorText

        // Set color image
        val colorCode = colorCodeList[QuamenoPreferences.getInstance(this).color]
        // The swatch uses the user's color; Color.parseColor throws IllegalArgumentException if a
        // code is not in a format it accepts.
        findViewById<View>(R.id.luckyColorCardImage).setBackgroundColor(Color.parseColor(colorCode))
    }

    /**
     * Update UI for premium users
     */
    private fun updateUIForPremium() {
        if (!PhUtils.hasActivePurchase()) {
            // Blur text for guests
            val destinyCardText = findViewById<TextView>(R.id.luckyColorCardText)
            // The blur radius scales with text size. For example, 48px text gives a 16px radius,
            // enough to make the text unreadable.
            destinyCardText.paint.maskFilter = BlurMaskFilter(
                    destinyCardText.textSize / 3,
                    BlurMaskFilter.Blur.NORMAL
            )

            val colorCardText = findViewById<TextView>(R.id.colorCardText)
            colorCardText.paint.maskFilter = BlurMaskFilter(
                    colorCardText.textSize / 3,
                    BlurMaskFilter.Blur.NORMAL
            )

            // Add click listener for premium purchases
            val unlockButton = findViewById<Button>(R.id.unlockButton)
            unlockButton.visibility = View.VISIBLE
            unlockButton.setExtendedClickListener {
                // The activity and a fixed screen name string are passed along with the offering
                // request.
                PhUtils.showPremiumOffering(
                        this,
                        "LuckyColorActivity"
                )
            }

        } else {
            // Remove blur for premium users
            val destinyCardText = findViewById<TextView>(R.id.luckyColorCardText)
            // Clearing the filter undoes a blur set on an earlier resume, such as after a purchase
            // made while the screen was in the background.
            destinyCardText.paint.maskFilter = null

            val colorCardText = findViewById<TextView>(R.id.colorCardText)
            colorCardText.paint.maskFilter = null

            val colorCode = colorCodeList[QuamenoPreferences.getInstance(this).dailyColorPosition]
            // Premium users see the daily color name drawn in that color, taken from the daily
            // index rather than the one used for the swatch.
            colorCardText.setTextColor(Color.parseColor(colorCode))

            // GONE removes the unlock button from the layout once there is an active purchase.
            findViewById<Button>(R.id.unlockButton).visibility = View.GONE
        }
    }
}
