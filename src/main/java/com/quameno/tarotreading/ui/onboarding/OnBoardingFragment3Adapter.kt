/*
 * Shows horoscope signs as clickable tiles, each marked selected when its localized name equals
 * the sign stored in preferences. Each Horoscope's string and image resource ids are bound into an
 * inflated item layout. A click asks for every row to be redrawn and then reports the localized
 * name to the host's listener. Rows read the stored sign again on each bind, so the highlight
 * reflects whatever preferences hold when the rows are rebound.
 */
package com.quameno.tarotreading.ui.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoPreferences
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener
import com.quameno.tarotreading.model.Horoscope

import kotlinx.android.synthetic.main.layout_horoscope_on_boarding.view.*

import java.util.ArrayList

class OnBoardingFragment3Adapter(
    private val context: Context,
    private val horoscopeClickListener: HoroscopeClickListener,
    private val horoscopeList: ArrayList<Horoscope>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the localized display name, not a resource id, so what the listener gets depends on
     * the device language.
     */
    interface HoroscopeClickListener {
        fun onHoroscopeClicked(horoscopeName: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        HoroscopeListViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_horoscope_on_boarding, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is read before the holder type check, so a position outside the list throws
        // even for other holder types.
        val horoscope = horoscopeList[position]
        if (holder is HoroscopeListViewHolder) {
            holder.bind(horoscope)
        }
    }

    override fun getItemCount(): Int =
        horoscopeList.size

    inner class HoroscopeListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val horoscopeText: TextView = itemView.horoscopeText
        private val horoscopeImage: ImageView = itemView.horoscopeImage
        private val horoscopeLayout: View = itemView

        fun bind(horoscope: Horoscope) {
            // The resource id becomes text in the current locale, and this text is both displayed
            // and compared below.
            val horoscopeName = context.getString(horoscope.horoscopeName)
            horoscopeText.text = horoscopeName
            horoscopeImage.setImageResource(horoscope.horoscopeImage)
            // Plain string equality: a sign stored under another language matches no row, so
            // nothing is highlighted.
            horoscopeLayout.isSelected =
                QuamenoPreferences.getInstance(context).getSign() == horoscopeName
            horoscopeLayout.setExtendedClickListener {
                // This only schedules a rebind on a later layout pass, so rows check preferences
                // after the listener below has returned.
                notifyDataSetChanged()
                horoscopeClickListener.onHoroscopeClicked(horoscopeName)
            }
        }
    }

}
