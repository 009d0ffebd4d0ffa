package com.quameno.tarotreading.helpers.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

/**
 * A text view that shrinks its text uniformly until it fits its box. The text size set in the
 * layout is the largest size used. Give the view a fixed width and height (or maxLines).
 */
class QuamenoAutofitTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        val minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, resources.displayMetrics).toInt()
        val maxSize = maxOf(textSize.toInt(), minSize + 1)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minSize, maxSize, 1, TypedValue.COMPLEX_UNIT_PX)
    }

    companion object {
        private const val MIN_TEXT_SIZE_SP = 12f
    }
}
