/*
 * Drives helper startup in order: two awaited batches of IO-dispatched steps, then offer-cache
 * refresh, install-data reporting and main-thread setup, before flipping the initialized state.
 */
package com.telriro.premiumhelper

import android.util.Log
import androidx.work.WorkManager
import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import com.telriro.premiumhelper.util.FacebookInstallData
import com.telriro.premiumhelper.util.ShakeDetector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * Runs the initialization steps in two parallel batches, then finishes the setup
 * and marks the helper as initialized.
*/
internal suspend fun PremiumHelper.runDoInitialize(scope: CoroutineScope) {
    // The second batch starts only after all three of these complete; if one throws, awaitAll
    // rethrows and every later step is skipped.
    awaitAll(
        scope.async(Dispatchers.IO) { doInitializeRemoteConfig() },
        scope.async(Dispatchers.IO) { doInitializeTotoCapping() },
        scope.async(Dispatchers.IO) { doInitializeStep3() }
    )

    awaitAll(
        scope.async(Dispatchers.IO) { doInitializeAdManager() },
        scope.async(Dispatchers.IO) { doInitializePurchases() },
    )

    Log.d("PurchasesTracker", "In the end -> call to update offer cache")
    billing.updateOfferCache()

    WorkManager.getInstance(application).cancelAllWorkByTag("InitWorker")
    FacebookInstallData(application).fetchAndReport()

    // withContext suspends here until the main-thread step returns, so it finishes before the
    // shake listener and initialized flag.
    withContext(Dispatchers.Main) { doInitializeMainThread() }

    if (isDebugMode() && adManager.isDebugPanelSupported()) {
        shakeDetector = ShakeDetector(application).also {
           it.setShakeListener(PremiumHelperShakeListener(this));
        }
    }

    StartupPerformanceTracker.getInstance().onPremiumHelperInitialized()
    // Set last, so observers see true only after all earlier steps have completed.
    _isInitialized.setValue(true)
}
