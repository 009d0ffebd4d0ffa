// Stand-in for the ads SDK's ad unit configuration, which is not served: no ad is ever loaded, so
// the ad unit ids it is given are dropped.
@file:Suppress("UNUSED_PARAMETER")

package com.telriro.ads.config

class AdManagerConfiguration private constructor() {

    class Builder {

        fun bannerAd(id: String) = this

        fun interstitialAd(id: String) = this

        fun rewardedAd(id: String) = this

        fun nativeAd(id: String) = this

        fun exitBannerAd(id: String) = this

        fun exitNativeAd(id: String) = this

        fun build() = AdManagerConfiguration()
    }
}
