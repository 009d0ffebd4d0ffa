/*
 * Holds process-wide mutable settings. initialize fills the texts, colors and year from Context
 * extensions and leaves the onboarding count and status flags at their defaults; until it runs,
 * the texts are empty and the colors are "default".
 */
package com.quameno.tarotreading.util

import android.content.Context
import com.quameno.tarotreading.helpers.extensions.getColorForPremiumAndRegular
import com.quameno.tarotreading.helpers.extensions.getTextForPremium
import com.quameno.tarotreading.helpers.extensions.getTextForRegular
import com.quameno.tarotreading.helpers.extensions.getYear

object QuamenoConfig {
    var onboardingPlusCount = 5
    var premiumText: String = ""
    var freeText: String = ""
    var premiumColor: String = "default"
    var freeColor: String = "default"
    var currentYear: String = ""
    var moreAppsHomeStatus: Boolean = true
    var dailyCardAppStatus: Boolean = true
    var tarotAppStatus: Boolean = true
    var quotesAppStatus: Boolean = true
    var loveAppStatus: Boolean = true

    fun initialize(context: Context) {
        premiumText = context.getTextForPremium()
        freeText = context.getTextForRegular()
        // Both colors come from the same helper, so premiumColor and freeColor always match after
        // initialize.
        premiumColor = context.getColorForPremiumAndRegular()
        freeColor = context.getColorForPremiumAndRegular()
        currentYear = context.getYear()
    }
}
