/*
 * Binds matching lists of color names and color code strings into swatch tiles, one per name. Each
 * row reads the stored color index from preferences to decide whether it looks selected. A click
 * asks for all rows to be redrawn and then passes the row's position to the listener.
 * OnBoardingFragment4 saves that position, so on the next layout pass the highlight moves to the
 * tapped tile.
 */
package com.quameno.tarotreading.ui.onboarding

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

import kotlinx.android.synthetic.main.layout_color_on_boarding.view.*

class OnBoardingFragment4Adapter(
    private val context: Context,
    private val colorClickListener: ColorClickListener,
    private val colorNameList: List<String>,
    private val colorCodeList: List<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The position indexes both the name list and the code list.
    interface ColorClickListener {
        fun onColorClicked(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ColorListViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_color_on_boarding,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ColorListViewHolder) {
            holder.bind(position)
        }
    }

    // Only the name list sets the count; a shorter code list makes bind throw
    // IndexOutOfBoundsException.
    override fun getItemCount() = colorNameList.size

    inner class ColorListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val colorText: TextView = itemView.colorText
        private val colorTexture: View = itemView.colorTexture
        private val colorLayout: View = itemView

        fun bind(position: Int) {
            val colorName = colorNameList[position]
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on any other string when the row is bound.
            val colorImageColor = Color.parseColor(colorCodeList[position])
            colorText.text = colorName
            colorTexture.setBackgroundColor(colorImageColor)
            colorLayout.isSelected =
                    QuamenoPreferences.getInstance(context).getColor() == position
            colorLayout.setExtendedClickListener {
                // Redraw is scheduled before the listener runs; rows are rebound on a later layout
                // pass, after the new index has been saved.
                notifyDataSetChanged()
                colorClickListener.onColorClicked(position)
            }
        }
    }

}
