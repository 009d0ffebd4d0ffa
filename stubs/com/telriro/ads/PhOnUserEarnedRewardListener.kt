// Stand-in for the ads SDK's reward listener, which is not served. Ads never fill here, so it
// is never called.
package com.telriro.ads

fun interface PhOnUserEarnedRewardListener {
    fun onUserEarnedReward(amount: Int)
}
