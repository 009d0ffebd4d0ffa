/*
 * Loads active purchases between the tracker's start and end marks, and reports success only when
 * the result is PHResult.Success.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import com.telriro.premiumhelper.util.PHResult

internal suspend fun PremiumHelper.doInitializePurchases(): Boolean {
    val tracker = StartupPerformanceTracker.getInstance()
    tracker.onPurchasesStart()
    val activePurchases = getActivePurchases()
    purchaseRefreshCapping.update()
    tracker.onPurchasesEnd()
    return activePurchases is PHResult.Success
}
