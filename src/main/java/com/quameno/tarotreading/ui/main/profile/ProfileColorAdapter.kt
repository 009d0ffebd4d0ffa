/*
 * Shows a list of named colour swatches and lets the user pick one, storing the chosen index in
 * QuamenoPreferences.color. Each row takes its name and colour code from two parallel lists by
 * position. The row whose position equals the stored index is highlighted, and a tap writes that
 * position and rebinds every row.
 */
package com.quameno.tarotreading.ui.main.profile

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoPreferences
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener

class ProfileColorAdapter(
    private val context: Context,
    private val colorNameList: List<String>,
    private val colorCodeList: List<String>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The row count comes from the names alone, so colorCodeList must hold at least as many
     * entries, or binding a later row throws an index error.
     */
    override fun getItemCount(): Int = colorNameList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ColorListViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_color_profile, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ColorListViewHolder) {
            holder.bind(position)
        }
    }

    inner class ColorListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val colorText: TextView = view.findViewById(R.id.colorText)
        private val colorTexture: View = view.findViewById(R.id.colorTexture)
        private  val colorLayout:View = view

        fun bind(position: Int) {
           colorText.text = colorNameList[position]
            // Each code must be a string Color.parseColor accepts, such as "#FF0000"; otherwise
            // parseColor throws IllegalArgumentException during binding.
            colorTexture.setBackgroundColor(Color.parseColor(colorCodeList[position]))

            if(QuamenoPreferences.getInstance(context).color == position){
                colorLayout.isSelected = true
                colorText.setTextColor(context.resources.getColor(R.color.colorWhite))
            }else{
                colorLayout.isSelected = false
                colorText.setTextColor(context.resources.getColor(R.color.colorBlack))
            }

            colorLayout.setExtendedClickListener {
                QuamenoPreferences.getInstance(context).color = position
                // Rebinding every row is what clears the highlight from the previously chosen row,
                // since only the stored index decides selection.
                notifyDataSetChanged()
            }
        }
    }
}
