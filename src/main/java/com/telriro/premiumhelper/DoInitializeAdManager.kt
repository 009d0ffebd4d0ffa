/*
 * Starts the ad manager with the configured ads provider; test ads need both debug mode and the
 * app-config flag.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.configuration.Configuration

internal suspend fun PremiumHelper.doInitializeAdManager() {
    val adsProvider = configuration.get(Configuration.ADS_PROVIDER)
    val isTestMode = configuration.isDebugMode && configuration.appConfig.adManagerTestAds
    adManager.initialize(adsProvider, isTestMode)
}
