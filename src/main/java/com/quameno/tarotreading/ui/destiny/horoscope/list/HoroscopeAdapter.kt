/*
 * Shows a list of Horoscope entries as rows inflated from layout_horoscope, each with a name, a
 * date text, an image and a premium label. The constructor's listener also serves as the host
 * activity, so it must be a BaseActivity. onCreateViewHolder inflates and binds each row once.
 * onBindViewHolder then fills it for a position and attaches a click handler to its card.
 */
package com.quameno.tarotreading.ui.destiny.horoscope.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.google.android.material.card.MaterialCardView
import com.quameno.tarotreading.R
import com.quameno.tarotreading.model.Horoscope
import com.quameno.tarotreading.ui.destiny.horoscope.prediction.HoroscopePredictionActivity
import com.telriro.premiumhelper.d_2
import app.binding.LayoutSwitchBinding
import lists.HoroscopeItemClickListener
import util.ViewUtils

class HoroscopeAdapter(listener: HoroscopeSelectionListener, horoscopeList: ArrayList<Horoscope>) :
    RecyclerView.Adapter<HoroscopeAdapter.HoroscopeViewHolder>() {

    /**
     * The cast runs at construction, so passing a listener that is not a BaseActivity throws
     * ClassCastException right away.
     */
    val activity: BaseActivity = listener as BaseActivity
    /**
     * The caller's list reference is kept, not copied, so changes made to that list appear here
     * once the adapter is notified.
     */
    val horoscopes: ArrayList<Horoscope> = horoscopeList

    interface HoroscopeSelectionListener {
        fun onHoroscopeSelected(position: Int)
    }


    override fun getItemCount() = horoscopes.size

    override fun onBindViewHolder(holder: HoroscopeViewHolder, position: Int) {
        // horoscopeName and horoscopeDate are string resource ids read through getString, and
        // horoscopeImage is a drawable resource id.
        val horoscope = horoscopes[position]
        val binding = holder.binding

        val premiumLabel = binding.secondView as TextView
        // The premium label is hidden when d_2.b() returns true and shown otherwise, checked
        // again on every bind.
        premiumLabel.visibility = if (d_2.b())
            View.GONE else View.VISIBLE

        // Text and image are set only when the host is one of these two activities; under any
        // other host a recycled row keeps whatever it last showed.
        when {
            activity is HoroscopeListActivity -> {
                (binding.content as TextView).text =
                    activity.getString(horoscope.horoscopeName)
                binding.label.text =
                    activity.getString(horoscope.horoscopeDate)
                (binding.firstView as ImageView).setImageResource(horoscope.horoscopeImage)
            }

            activity is HoroscopePredictionActivity -> {
                (binding.content as TextView).text =
                    activity.getString(horoscope.horoscopeName)
                binding.label.text =
                    activity.getString(horoscope.horoscopeDate)
                (binding.firstView as ImageView).setImageResource(horoscope.horoscopeImage)
            }
        }

        // A new HoroscopeItemClickListener is made on every bind with the position as it was at
        // that moment, replacing the row's previous click handler.
        ViewUtils.setOnClick(HoroscopeItemClickListener(this, position), binding.secondContainer as MaterialCardView)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HoroscopeViewHolder {
        // The layout_horoscope layout is bound through LayoutSwitchBinding, so it must provide
        // the ids onBindViewHolder casts.
        val binding = LayoutSwitchBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_horoscope, parent, false)
        )
        return HoroscopeViewHolder(binding)
    }

    inner class HoroscopeViewHolder(val binding: LayoutSwitchBinding) :
        RecyclerView.ViewHolder(binding.root)

}
