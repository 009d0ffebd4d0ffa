// Stand-in for the PremiumHelper SDK's app configuration, which is not served: it keeps what the
// stand-in uses (the activity classes, the offer layout and the URLs); the settings of ads, other
// offers, rating and cappings are taken and dropped, since nothing of them runs here.
@file:Suppress("UNUSED_PARAMETER")

package com.telriro.premiumhelper.configuration.appconfig

import android.app.Activity
import com.telriro.ads.config.AdManagerConfiguration
import com.telriro.premiumhelper.ui.rate.RateHelper

class PremiumHelperConfiguration private constructor(
    val mainActivityClass: Class<out Activity>,
    val introActivityClass: Class<out Activity>?,
    val startLikeProActivityLayout: Int,
    val termsAndConditionsUrl: String,
    val privacyPolicyUrl: String
) {

    class Builder(isDebug: Boolean) {
        private var mainActivity: Class<out Activity>? = null
        private var introActivity: Class<out Activity>? = null
        private var startLikeProLayout = 0
        private var termsUrl = ""
        private var privacyUrl = ""

        fun mainActivityClass(activityClass: Class<out Activity>) = apply { mainActivity = activityClass }

        fun introActivityClass(activityClass: Class<out Activity>) = apply { introActivity = activityClass }

        fun startLikeProActivityLayout(layoutId: Int) = apply { startLikeProLayout = layoutId }

        fun termsAndConditionsUrl(url: String) = apply { termsUrl = url }

        fun privacyPolicyUrl(url: String) = apply { privacyUrl = url }

        fun configureMainOffer(sku: String) = this

        fun relaunchPremiumActivityLayout(layoutId: Int) = this

        fun relaunchOneTimeActivityLayout(layoutId: Int) = this

        fun rateDialogMode(mode: RateHelper.RateMode) = this

        fun adManagerConfiguration(configuration: AdManagerConfiguration) = this

        fun showExitConfirmationAds(show: Boolean) = this

        fun setInterstitialCapping(capping: Long) = this

        fun setHappyMomentCapping(capping: Long) = this

        /**
         * The main activity class is required: the splash screen opens it once the intro is done.
         */
        fun build() = PremiumHelperConfiguration(
            requireNotNull(mainActivity) { "mainActivityClass is not set" },
            introActivity,
            startLikeProLayout,
            termsUrl,
            privacyUrl
        )
    }
}
