package com.quameno.tarotreading.ui.destiny.horoscope.list

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quameno.tarotreading.R

/**
 * Item spacing for the horoscope lists and the onboarding and profile pickers: every item gets
 * the same margin on all four sides, so it works for vertical and horizontal lists alike.
 */
class HoroscopeListDecorator(context: Context) : RecyclerView.ItemDecoration() {

    private val space = context.resources.getDimensionPixelSize(R.dimen.horoscope_list_item_space)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}
