package com.quameno.tarotreading.ui.main.cards

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quameno.tarotreading.R

/**
 * Even spacing around each card of a grid. The Context may be null (a fragment's context), and
 * then the cards get no spacing.
 */
class CardsDecorator(context: Context?) : RecyclerView.ItemDecoration() {

    private val space = context?.resources?.getDimensionPixelSize(R.dimen.cards_item_space) ?: 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}
