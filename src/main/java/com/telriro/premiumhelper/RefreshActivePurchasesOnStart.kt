package com.telriro.premiumhelper

/**
 * Refreshes the active purchases when the process starts
*/
internal suspend fun PremiumHelper.refreshActivePurchasesOnStart() {
    // The returned result is not used here.
    billing.getActivePurchases()
}
