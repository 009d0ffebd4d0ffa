// Stand-in for the FlowTextView library, which is not served: a RelativeLayout (callers hold it as a
// ViewGroup) that wraps its text over its width with a StaticLayout and draws it (text does not
// flow around child views).
package uk.co.deanwild.flowtextview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.RelativeLayout
import kotlin.math.ceil
import kotlin.math.max

class FlowTextView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    constructor(context: Context) : this(context, null)

    /**
     * The paint the text is drawn with. Callers may change it directly (for example set a
     * BlurMaskFilter to blur the text); the change shows on the next draw.
     */
    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 16f, context.resources.displayMetrics
        )
    }

    var text: CharSequence = ""
        set(value) {
            field = value
            textChanged()
        }

    /** Text size in pixels. */
    val textsize: Float
        get() = textPaint.textSize

    /** Lines of the text for the current content width; null after the text or paint changes. */
    private var textLayout: StaticLayout? = null

    init {
        // A ViewGroup skips onDraw unless told otherwise.
        setWillNotDraw(false)
    }

    /** Sets the text size in pixels. */
    fun setTextSize(size: Float) {
        textPaint.textSize = size
        textChanged()
    }

    fun setTypeface(typeface: Typeface?) {
        textPaint.typeface = typeface
        textChanged()
    }

    private fun textChanged() {
        textLayout = null
        requestLayout()
        invalidate()
    }

    /**
     * Measures its children as a RelativeLayout, then takes the width the parent allows (up to the
     * text's single-line width) and is at least as tall as the wrapped text.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val horizontalPadding = paddingLeft + paddingRight
        val desiredWidth = ceil(Layout.getDesiredWidth(text, textPaint)).toInt() + horizontalPadding
        val width = resolveSize(max(measuredWidth, desiredWidth), widthMeasureSpec)
        val layout = layoutFor(width - horizontalPadding)
        val height = resolveSize(max(measuredHeight, layout.height + paddingTop + paddingBottom), heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layout = layoutFor(width - paddingLeft - paddingRight)
        canvas.save()
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        layout.draw(canvas)
        canvas.restore()
    }

    private fun layoutFor(width: Int): StaticLayout {
        val contentWidth = width.coerceAtLeast(0)
        textLayout?.let { if (it.width == contentWidth) return it }
        @Suppress("DEPRECATION")
        return StaticLayout(text, textPaint, contentWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true)
            .also { textLayout = it }
    }
}
