/*
 * When Toto is enabled, hands the fetch and its fallback to totoConfigCapping; otherwise records
 * "disabled" as the Toto config result.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.performance.StartupPerformanceTracker

internal suspend fun PremiumHelper.doInitializeTotoCapping() {
    if (configuration.isTotoEnabled) {
        totoConfigCapping.runWithCapping({ doInitializeTotoFetch() }, {
            doInitializeTotoCappingFallback()
        })
    } else {
        StartupPerformanceTracker.getInstance().setTotoConfigResult("disabled")
    }
}
