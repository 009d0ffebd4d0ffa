// Stand-in for the FlowTextView library, which is not served: a plain view that wraps its text
// over its width with a StaticLayout and draws it (text does not flow around other views).
package uk.co.deanwild.flowtextview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import kotlin.math.ceil

class FlowTextView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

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
        // Hardware drawing ignores blur mask filters before Android 9, so draw in software there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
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
     * Takes the width the parent allows (up to the text's single-line width) and is as tall as
     * the wrapped text.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val horizontalPadding = paddingLeft + paddingRight
        val desiredWidth = ceil(Layout.getDesiredWidth(text, textPaint)).toInt() + horizontalPadding
        val width = resolveSize(desiredWidth, widthMeasureSpec)
        val layout = layoutFor(width - horizontalPadding)
        val height = resolveSize(layout.height + paddingTop + paddingBottom, heightMeasureSpec)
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

    /**
     * Callers change textPaint without telling the view (for example clearing the blur in
     * onResume after a purchase), so redraw when the window gets focus back.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            invalidate()
        }
    }

    private fun layoutFor(width: Int): StaticLayout {
        val contentWidth = width.coerceAtLeast(0)
        textLayout?.let { if (it.width == contentWidth) return it }
        return buildLayout(contentWidth).also { textLayout = it }
    }

    private fun buildLayout(width: Int): StaticLayout =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain(text, 0, text.length, textPaint, width).build()
        } else {
            @Suppress("DEPRECATION")
            StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true)
        }
}
