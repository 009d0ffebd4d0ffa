/*
 * Turns each Horoscope in a list shared with its owner into a card row that shows its name, date,
 * image and a premium label. Taps are reported back by row index through HoroscopeClickListener.
 * The adapter does not copy the list: the owner changes it and then notifies the adapter. The name
 * and date are resource ids, resolved through the listener, which is also cast to whichever of the
 * two activities it is.
 */
package com.quameno.tarotreading.ui.destiny.horoscope.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.google.android.material.card.MaterialCardView
import com.quameno.tarotreading.R
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener
import com.quameno.tarotreading.model.Horoscope
import com.quameno.tarotreading.ui.destiny.horoscope.prediction.HoroscopePredictionActivity
import com.quameno.tarotreading.util.PhUtils

/**
 * RecyclerView adapter that provides list of Horoscopes
 */
class HoroscopeListAdapter(
    private val horoscopeClickListener: HoroscopeClickListener,
    private val horoscopeList: ArrayList<Horoscope>
) :
    RecyclerView.Adapter<ViewHolder>() {

    /**
     * Every row uses the same layout, so viewType is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_horoscope, parent, false)
        return HoroscopeListViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val horoscope = horoscopeList[position]
        // Only holders created by onCreateViewHolder get bound.
        if (holder is HoroscopeListViewHolder) {
            holder.bind(horoscope, position)
        }
    }

    override fun getItemCount(): Int {
        // Read live from the shared list, so it reflects whatever the owner last added.
        return horoscopeList.size
    }

    /**
     * Implemented by the screen that hosts the list and passed to the constructor.
     */
    interface HoroscopeClickListener {
        fun onHoroscopeClicked(position: Int)
    }

    inner class HoroscopeListViewHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * The views are looked up once per holder and reused each time the holder is rebound.
         */
        private val horoscopeText = itemView.findViewById<TextView>(R.id.horoscopeText)
        private val horoscopeImage = itemView.findViewById<ImageView>(R.id.horoscopeImage)
        private val horoscopeLayout = itemView.findViewById<MaterialCardView>(R.id.horoscopeLayout)
        private val horoscopeDate = itemView.findViewById<TextView>(R.id.horoscopeDate)
        private val horoscopePremiumText =
            itemView.findViewById<TextView>(R.id.horoscopePremiumText)

        fun bind(horoscope: Horoscope, position: Int) {
            // The premium label is hidden once a purchase is active.
            horoscopePremiumText.visibility =
                if (PhUtils.hasActivePurchase()) View.GONE else View.VISIBLE

            // The name and date are string resource ids, resolved with the activity's getString.
            // If the listener is neither activity, no text or image is set, and a recycled row
            // keeps its previous content.
            when (horoscopeClickListener) {
                is HoroscopeListActivity -> {
                    horoscopeText.text =
                        horoscopeClickListener.getString(horoscope.horoscopeName)
                    horoscopeDate.text =
                        horoscopeClickListener.getString(horoscope.horoscopeDate)
                    horoscopeImage.setImageResource(horoscope.horoscopeImage)
                }
                is HoroscopePredictionActivity -> {
                    horoscopeText.text =
                        horoscopeClickListener.getString(horoscope.horoscopeName)
                    horoscopeDate.text =
                        horoscopeClickListener.getString(horoscope.horoscopeDate)
                    horoscopeImage.setImageResource(horoscope.horoscopeImage)
                }
            }

            // Each bind replaces the click listener with one that captures this bind's position.
            horoscopeLayout.setExtendedClickListener {
                horoscopeClickListener.onHoroscopeClicked(position)
            }
        }

    }
}
