package com.quameno.tarotreading.ui.tarot.result

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing around the result cards: a margin on both sides and below every card, and above the
 * first one.
 */
class TarotResultDecorator(context: Context) : RecyclerView.ItemDecoration() {

    private val space = (12 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = space
        outRect.right = space
        outRect.bottom = space
        outRect.top = if (parent.getChildAdapterPosition(view) == 0) space else 0
    }
}
