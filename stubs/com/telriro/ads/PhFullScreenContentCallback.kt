// Stand-in for the ads SDK's full-screen ad callback, which is not served: callers override
// the two events they care about; both do nothing by default.
package com.telriro.ads

open class PhFullScreenContentCallback {

    open fun onAdDismissedFullScreenContent() {
    }

    open fun onAdFailedToShowFullScreenContent(error: PhAdError) {
    }
}
