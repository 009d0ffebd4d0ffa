// Stand-in for the PremiumHelper SDK's app configuration, which is not served: it keeps what
// the app sets up; the stand-in SDK uses the activity classes, the offer layout and the URLs.
package com.telriro.premiumhelper.configuration.appconfig

import android.app.Activity
import com.telriro.ads.config.AdManagerConfiguration
import com.telriro.premiumhelper.ui.rate.RateHelper

class PremiumHelperConfiguration private constructor(
    val isDebug: Boolean,
    val mainActivityClass: Class<out Activity>,
    val introActivityClass: Class<out Activity>?,
    val mainOfferSku: String,
    val startLikeProActivityLayout: Int,
    val relaunchPremiumActivityLayout: Int,
    val relaunchOneTimeActivityLayout: Int,
    val rateDialogMode: RateHelper.RateMode,
    val adManagerConfiguration: AdManagerConfiguration?,
    val showExitConfirmationAds: Boolean,
    val interstitialCapping: Long,
    val happyMomentCapping: Long,
    val termsAndConditionsUrl: String,
    val privacyPolicyUrl: String
) {

    class Builder(private val isDebug: Boolean) {
        private var mainActivity: Class<out Activity>? = null
        private var introActivity: Class<out Activity>? = null
        private var mainOffer = ""
        private var startLikeProLayout = 0
        private var relaunchPremiumLayout = 0
        private var relaunchOneTimeLayout = 0
        private var rateMode = RateHelper.RateMode.VALIDATE_INTENT
        private var adManager: AdManagerConfiguration? = null
        private var exitAds = false
        private var interstitialCappingValue = 0L
        private var happyMomentCappingValue = 0L
        private var termsUrl = ""
        private var privacyUrl = ""

        fun mainActivityClass(activityClass: Class<out Activity>): Builder =
            apply { mainActivity = activityClass }

        fun introActivityClass(activityClass: Class<out Activity>): Builder =
            apply { introActivity = activityClass }

        fun configureMainOffer(sku: String): Builder = apply { mainOffer = sku }

        fun startLikeProActivityLayout(layoutId: Int): Builder =
            apply { startLikeProLayout = layoutId }

        fun relaunchPremiumActivityLayout(layoutId: Int): Builder =
            apply { relaunchPremiumLayout = layoutId }

        fun relaunchOneTimeActivityLayout(layoutId: Int): Builder =
            apply { relaunchOneTimeLayout = layoutId }

        fun rateDialogMode(mode: RateHelper.RateMode): Builder = apply { rateMode = mode }

        fun adManagerConfiguration(configuration: AdManagerConfiguration): Builder =
            apply { adManager = configuration }

        fun showExitConfirmationAds(show: Boolean): Builder = apply { exitAds = show }

        fun setInterstitialCapping(capping: Long): Builder =
            apply { interstitialCappingValue = capping }

        fun setHappyMomentCapping(capping: Long): Builder =
            apply { happyMomentCappingValue = capping }

        fun termsAndConditionsUrl(url: String): Builder = apply { termsUrl = url }

        fun privacyPolicyUrl(url: String): Builder = apply { privacyUrl = url }

        /**
         * The main activity class is required: the splash screen opens it once the intro is done.
         */
        fun build() = PremiumHelperConfiguration(
            isDebug,
            requireNotNull(mainActivity) { "mainActivityClass is not set" },
            introActivity,
            mainOffer,
            startLikeProLayout,
            relaunchPremiumLayout,
            relaunchOneTimeLayout,
            rateMode,
            adManager,
            exitAds,
            interstitialCappingValue,
            happyMomentCappingValue,
            termsUrl,
            privacyUrl
        )
    }
}
