// Stand-in for the ads SDK's error type, which is not served: it only carries a message.
package com.telriro.ads

data class PhAdError(val message: String)
