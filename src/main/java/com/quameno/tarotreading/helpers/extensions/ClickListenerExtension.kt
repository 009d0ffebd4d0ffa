/*
 * Wraps a click callback so that clicks arriving within defaultInterval milliseconds of the last
 * accepted click are dropped.
 */
package com.quameno.tarotreading.helpers.extensions

import android.os.SystemClock
import android.view.View

class ClickListenerExtension(
    private var defaultInterval: Int = 1000,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {

    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        // Only accepted clicks reset the window, so dropped clicks don't extend it.
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
