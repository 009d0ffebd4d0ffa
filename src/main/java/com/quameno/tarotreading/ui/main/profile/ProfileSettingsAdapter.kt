/*
 * Builds one item_profile row per entry of settingsTextList and turns a tap on a row into a
 * PhUtils call. onBindViewHolder hands the position to the holder. The holder reads the title and
 * the icon at that index and attaches a listener that passes the row's text to onSettingClicked.
 * onSettingClicked then picks the action by comparing that text with strings resolved from the
 * context at tap time.
 */
package com.quameno.tarotreading.ui.main.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.quameno.tarotreading.R
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener
import com.quameno.tarotreading.util.PhUtils

/**
 * One settings row per text and icon, paired by index. A tap runs the action that belongs to the
 * row's text. The context must be the hosting AppCompatActivity.
 */
class ProfileSettingsAdapter(
    private val context: Context,
    private val settingsTextList: List<String>,
    private val settingsImageList: List<Int>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the text list sets the count. An icon list shorter than the text list throws
     * IndexOutOfBoundsException in bind.
     */
    override fun getItemCount(): Int = settingsTextList.size

    /**
     * Inflated with attachToRoot false, because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SettingsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_profile, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only SettingsViewHolder is ever created, so this check always passes here. Its job is to
        // narrow the type so bind can be called.
        if (holder is SettingsViewHolder) {
            holder.bind(position)
        }
    }

    /**
     * A text that matches none of the strings falls through the when, and the tap does nothing.
     * Texts built from another locale's resources would not match.
     */
    private fun onSettingClicked(text: String) {
        // The cast runs before any matching, so a context that is not an AppCompatActivity throws
        // ClassCastException on every tap, even on rows with no action.
        val activity = context as AppCompatActivity
        // The first matching branch wins. If two of these strings resolved to the same text, only
        // the earlier action would run.
        when (text) {
            context.getString(R.string.ph_feature_5) -> PhUtils.showPremiumOffering(activity, "ProfileSettingsAdapter")
            // Two different row texts lead to the same email action.
            context.getString(R.string.ph_feature_4),
            context.getString(R.string.customer_support) -> PhUtils.sendEmail(activity)
            context.getString(R.string.rate_us) -> PhUtils.showRateDialog(activity.supportFragmentManager)
            context.getString(R.string.privacy_policy) -> PhUtils.showPrivacyPolicy(activity)
            context.getString(R.string.terms) -> PhUtils.showTermsAndConditions(activity)
            context.getString(R.string.share_app) -> PhUtils.shareMyApp(activity)
        }
    }

    /**
     * Inner, so it can read the adapter's lists and call onSettingClicked.
     */
    inner class SettingsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.title)
        private val icon: ImageView = view.findViewById(R.id.icon)
        private val settingsLayout: View = view

        fun bind(position: Int) {
            val text = settingsTextList[position]
            title.text = text
            icon.setImageResource(settingsImageList[position])

            // The lambda keeps the text of this bind, not the position, so the action stays tied
            // to the row that was shown.
            settingsLayout.setExtendedClickListener {
                onSettingClicked(text)
            }
        }
    }
}
