/*
 * Sets up the app process: onCreate forces day mode, configures the premium and ads library, then
 * initializes QuamenoConfig. The ad manager configuration and the premium configuration are both
 * built in initPremiumHelper. The first holds the ad unit IDs read from string resources. The
 * second holds the main and intro activity classes, paywall layouts, the rate-dialog mode, ad
 * capping and the legal links. Both are passed to PremiumHelper.initialize. PremiumHelper is
 * therefore initialized before QuamenoConfig.initialize runs.
 */
package com.quameno.tarotreading

import androidx.multidex.MultiDexApplication
import com.quameno.tarotreading.ui.main.MainActivity
import com.quameno.tarotreading.ui.onboarding.OnBoardingActivity
import com.quameno.tarotreading.util.PhUtils
import com.quameno.tarotreading.util.QuamenoConfig
import com.telriro.ads.config.AdManagerConfiguration
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.telriro.premiumhelper.ui.rate.RateHelper

class QuamenoApplication : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        setTheme()
        initPremiumHelper()
        QuamenoConfig.initialize(applicationContext)
    }

    private fun setTheme() {
        PhUtils.setDayMode()
    }

    private fun initPremiumHelper() {
        val bannerAdId = getString(R.string.admob_banner_id)
        val nativeAdId = getString(R.string.admob_native_id)
        val interstitialAdId = getString(R.string.admob_interstitial_id)
        val rewardedAdId = getString(R.string.admob_rewarded_id)

        // The banner and native unit IDs are reused for the exit-confirmation ads that
        // showExitConfirmationAds(true) switches on below.
        val adManagerConfiguration = AdManagerConfiguration.Builder()
            .bannerAd(bannerAdId)
            .interstitialAd(interstitialAdId)
            .rewardedAd(rewardedAdId)
            .nativeAd(nativeAdId)
            .exitBannerAd(bannerAdId)
            .exitNativeAd(nativeAdId)
            .build()

        val builder = PremiumHelperConfiguration.Builder(false)
            .mainActivityClass(MainActivity::class.java)
            .introActivityClass(OnBoardingActivity::class.java)
            .configureMainOffer(getString(R.string.default_main_sku_name))
            .startLikeProActivityLayout(R.layout.activity_start_like_pro_x_to_close)
            .relaunchPremiumActivityLayout(R.layout.activity_relaunch_premium)
            .relaunchOneTimeActivityLayout(R.layout.activity_relaunch_premium_one_time)
            .rateDialogMode(RateHelper.RateMode.VALIDATE_INTENT)
            .adManagerConfiguration(adManagerConfiguration)
            .showExitConfirmationAds(true)
            .setInterstitialCapping(20)
            .setHappyMomentCapping(120)
            .termsAndConditionsUrl(getString(R.string.terms_link))
            .privacyPolicyUrl(getString(R.string.privacy_link))

        // build() freezes everything set on the builder into one configuration, handed to
        // PremiumHelper together with this Application.
        PremiumHelper.initialize(this, builder.build())
    }
}
