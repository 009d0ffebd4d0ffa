/*
 * Shows the horoscope signs as picture-and-name rows and lets the user pick one, storing the
 * sign's display name in QuamenoPreferences.sign. onBindViewHolder hands each Horoscope to the
 * holder, which resolves the name resource through the context and highlights the row whose name
 * matches the stored sign. A tap stores that name and rebinds the whole list, so only the new
 * choice stays highlighted.
 */
package com.quameno.tarotreading.ui.main.profile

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

import java.util.ArrayList

class ProfileHoroscopeAdapter(
    private val context: Context,
    private val horoscopeList: ArrayList<Horoscope>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = horoscopeList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        HoroscopeListViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_horoscope_profile, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val horoscope = horoscopeList[position]
        if (holder is HoroscopeListViewHolder) {
            holder.bind(horoscope)
        }
    }

    inner class HoroscopeListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val horoscopeText: TextView = view.findViewById(R.id.horoscopeText)
        private val horoscopeImage: ImageView = view.findViewById(R.id.horoscopeImage)
        private  val horoscopeLayout:View = view

        fun bind(horoscope: Horoscope) {
            // horoscopeName is a string resource id and horoscopeImage a drawable id; the resolved
            // text, not the id or the position, is what gets stored and compared.
            val horoscopeName = context.getString(horoscope.horoscopeName)
           horoscopeText.text = horoscopeName
            horoscopeImage.setImageResource(horoscope.horoscopeImage)

            // This is an exact string comparison, so a stored value highlights a row only when it
            // equals the text resolved under the current resources; when nothing matches, every
            // row shows the unselected state.
            if(QuamenoPreferences.getInstance(context).sign == horoscopeName){
                horoscopeLayout.isSelected = true
                horoscopeText.setTextColor(context.resources.getColor(R.color.colorWhite))
            }else{
                horoscopeLayout.isSelected = false
                horoscopeText.setTextColor(context.resources.getColor(R.color.colorBlack))
            }

            horoscopeLayout.setExtendedClickListener {
                QuamenoPreferences.getInstance(context).sign = horoscopeName
                notifyDataSetChanged()
            }
        }
    }
}
