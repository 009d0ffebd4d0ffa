// Part of the stand-in for the PremiumHelper SDK, which is not served: a plain dialog asking
// the user to rate the app, whose positive button opens the app's store page.
package com.telriro.premiumhelper.ui.rate

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.telriro.premiumhelper.Premium

class RateDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        return AlertDialog.Builder(context)
            .setTitle("Rate ${context.applicationInfo.loadLabel(context.packageManager)}")
            .setMessage("Enjoying the app? Please take a moment to rate it.")
            .setPositiveButton("Rate") { _, _ -> openStorePage(context) }
            .setNegativeButton("Later", null)
            .create()
    }

    /**
     * Opens the store app; without one, the store's web page.
     */
    private fun openStorePage(context: Context) {
        if (!openLink(context, "market://details?id=${context.packageName}")) {
            openLink(context, Premium.storeLink(context))
        }
    }

    /**
     * Returns false when no installed app can open the link.
     */
    private fun openLink(context: Context, link: String): Boolean = try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }

    companion object {
        const val TAG = "RateDialog"
    }
}
