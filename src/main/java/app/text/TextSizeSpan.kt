package app.text

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.text.style.ParagraphStyle

/**
 * Drawing always sets the text size to size (pixels). For measuring, mode 0 sets the size too; any other mode
 * scales the glyph width instead, for example size 20 on 40px text gives textScaleX 0.5.
 */
class TextSizeSpan(private val size:Int,private val mode:Int):MetricAffectingSpan(),ParagraphStyle {

    override fun updateDrawState(tp: TextPaint) {
            tp.textSize  = size.toFloat()
    }

    override fun updateMeasureState(p: TextPaint) {
        when(mode){
            0->p.textSize = size.toFloat()
            else -> p.textScaleX = size/p.textSize
        }
    }
}
