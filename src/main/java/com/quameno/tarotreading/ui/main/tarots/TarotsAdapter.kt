/*
 * Shows the tarot readings as cards, each with a title and a premium-or-free badge, and forwards
 * card taps to a TarotClickListener. onCreateViewHolder inflates layout_tarot, and
 * onBindViewHolder passes each reading and its position to TarotListViewHolder.bind. bind sets the
 * title, shows the badge only for users without a purchase, and styles the badge text and colour
 * from QuamenoConfig. QuamenoConfig is read at bind time, so changed values appear only when rows
 * are bound again.
 */
package com.quameno.tarotreading.ui.main.tarots

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoTarots
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener
import com.quameno.tarotreading.ui.main.home.HomeFragment
import com.quameno.tarotreading.ui.tarot.result.TarotResultActivity
import com.quameno.tarotreading.util.PhUtils
import com.quameno.tarotreading.util.QuamenoConfig

import java.util.ArrayList

class TarotsAdapter(
    private val context: Context,
    val tarotClickListener: TarotClickListener,
    private val tarotList: ArrayList<QuamenoTarots>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int = tarotList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TarotListViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_tarot, parent, false)
        )

    /**
     * Each holder gets both the item and its position; the position is what the click listener
     * later receives.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tarot = tarotList[position]
        if (holder is TarotListViewHolder) {
            holder.bind(tarot, position)
        }
    }

    inner class TarotListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tarotName: TextView = view.findViewById(R.id.tarotName)
        /**
         * Taps are taken on the MaterialCardView inside the row, not on the whole row view.
         */
        private val tarotLayout: View = view.findViewById<MaterialCardView>(R.id.tarotLayout)
        private val tarotPremium: TextView = view.findViewById(R.id.tarotPremium)

        fun bind(tarot: QuamenoTarots, position: Int) {
            // The badge is shown only while PhUtils reports no active purchase, and this is
            // checked again on every bind.
            tarotPremium.visibility = if (PhUtils.hasActivePurchase()) View.GONE else View.VISIBLE
            // getString is reached through the listener cast to one of three screen types; a
            // listener of any other type leaves tarotName with whatever text the recycled view
            // last had.
            if (tarotClickListener is TarotsFragment) {
                // The year reading's title is a format string that takes QuamenoConfig.currentYear
                // as its argument.
                if (tarot.tarotName == R.string.tarot_year) {
                    tarotName.text =
                        tarotClickListener.getString(tarot.tarotName, QuamenoConfig.currentYear)
                } else {
                    tarotName.text = tarotClickListener.getString(tarot.tarotName)
                }
            } else if (tarotClickListener is HomeFragment) {
                if (tarot.tarotName == R.string.tarot_year) {
                    tarotName.text =
                        tarotClickListener.getString(tarot.tarotName, QuamenoConfig.currentYear)
                } else {
                    tarotName.text = tarotClickListener.getString(tarot.tarotName)
                }
            } else if (tarotClickListener is TarotResultActivity) {
                if (tarot.tarotName == R.string.tarot_year) {
                    tarotName.text =
                        tarotClickListener.getString(tarot.tarotName, QuamenoConfig.currentYear)
                } else {
                    tarotName.text = tarotClickListener.getString(tarot.tarotName)
                }
            }
            tarotLayout.setExtendedClickListener {
                // tarot and position are captured when the row is bound, so a tap reports the
                // values from that bind.
                tarotClickListener.onTarotClicked(tarot, position)
            }

            // "default" or an empty value keeps the layout's own badge background
            tarotPremium.setBackgroundResource(R.drawable.home_badge_background)
            // The badge background is reset above on every bind because a recycled view may still
            // carry a solid colour set for another row; a configured colour must parse with
            // Color.parseColor, such as "#FFC107", or binding throws IllegalArgumentException.
            if (tarot.isPremium) {
                tarotPremium.text = QuamenoConfig.premiumText
                if (QuamenoConfig.premiumColor.isNotEmpty() && QuamenoConfig.premiumColor != "default") {
                    tarotPremium.setBackgroundColor(
                        Color.parseColor(
                            QuamenoConfig.premiumColor
                        )
                    )
                }
            } else {
                tarotPremium.text = QuamenoConfig.freeText
                if (QuamenoConfig.freeColor.isNotEmpty() && QuamenoConfig.freeColor != "default") {
                    tarotPremium.setBackgroundColor(
                        Color.parseColor(
                            QuamenoConfig.freeColor
                        )
                    )
                }
            }
        }
    }

    interface TarotClickListener {
        /**
         * This is the adapter's only outlet for taps; it receives the tapped reading and the
         * position it was bound at.
         */
        fun onTarotClicked(tarot: QuamenoTarots, position: Int)
    }
}
