/*
 * Marks the start of Toto initialization in the tracker, then fetches the config and routes the
 * result to a success or error handler.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import com.telriro.premiumhelper.util.onError
import com.telriro.premiumhelper.util.onSuccess

internal suspend fun PremiumHelper.doInitializeTotoFetch() {
    StartupPerformanceTracker.getInstance().onTotoInitializationStart()
    totoFeature.getConfig()
        .onSuccess(TotoConfigSuccessHandler(this))
        .onError(TotoConfigErrorHandler)
}
