// Stand-in for the PremiumHelper SDK's rate helper, which is not served: only the rate mode
// the app configures.
package com.telriro.premiumhelper.ui.rate

object RateHelper {

    enum class RateMode {
        VALIDATE_INTENT
    }
}
