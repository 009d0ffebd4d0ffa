/*
 * Small helpers for debounced clicks, purchase-dependent labels and colors, the current year, and
 * running UI work only while an activity is still alive.
 */
package com.quameno.tarotreading.helpers.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.quameno.tarotreading.R
import com.quameno.tarotreading.util.PhUtils
import java.util.Calendar

fun View.setExtendedClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(ClickListenerExtension(onSafeClick = onSafeClick))
}

fun Context.getColorForPremiumAndRegular(): String {
    // With an active purchase this returns fully transparent white; otherwise it returns the
    // literal string default.
    val color = if (PhUtils.hasActivePurchase()) "#00FFFFFF" else "default"
    return color
}

fun Context.getTextForRegular(): String {
    val text: String = if (PhUtils.hasActivePurchase()) {
        ""
    } else {
        getString(R.string.destiny_free)
    }

    return text
}

fun Context.getTextForPremium(): String {
    val text: String = if (PhUtils.hasActivePurchase()) {
        ""
    } else {
        getString(R.string.destiny_premium)
    }

    return text
}

fun Context.getYear(): String {
    return Calendar.getInstance().get(Calendar.YEAR).toString()
}

/**
 * Activity runSafely extension
 */
fun <T : Activity> T?.runSafely(block: Activity.() -> Unit) {
    // Skips block when the receiver is null, finishing or destroyed.
    this
        ?.takeUnless { it.isFinishing || it.isDestroyed }
        ?.let(block)
}


fun AlertDialog.Builder.showSafely(activity: Activity) {
    // The builder's show() runs only while activity is alive; otherwise nothing is shown.
    activity
        .takeUnless { activity.isFinishing || activity.isDestroyed }
        ?.let { show() }
}
