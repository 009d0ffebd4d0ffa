// Stand-in for the ads SDK's ad unit configuration, which is not served: it only keeps the ad
// unit ids it is given, since no ads are loaded.
package com.telriro.ads.config

class AdManagerConfiguration private constructor(
    val bannerAd: String,
    val interstitialAd: String,
    val rewardedAd: String,
    val nativeAd: String,
    val exitBannerAd: String,
    val exitNativeAd: String
) {

    class Builder {
        private var bannerId = ""
        private var interstitialId = ""
        private var rewardedId = ""
        private var nativeId = ""
        private var exitBannerId = ""
        private var exitNativeId = ""

        fun bannerAd(id: String): Builder = apply { bannerId = id }

        fun interstitialAd(id: String): Builder = apply { interstitialId = id }

        fun rewardedAd(id: String): Builder = apply { rewardedId = id }

        fun nativeAd(id: String): Builder = apply { nativeId = id }

        fun exitBannerAd(id: String): Builder = apply { exitBannerId = id }

        fun exitNativeAd(id: String): Builder = apply { exitNativeId = id }

        fun build() = AdManagerConfiguration(
            bannerId, interstitialId, rewardedId, nativeId, exitBannerId, exitNativeId
        )
    }
}
