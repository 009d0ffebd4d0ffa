package app.text

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.text.style.ParagraphStyle

/**
 * Drawing always sets the size to number. For measuring, mode 0 sets the size too; any other mode
 * scales the glyph width instead, for example number 20 on 40px text gives textScaleX 0.5.
 */
class TextSizeSpan(private val number:Int,private val mode:Int):MetricAffectingSpan(),ParagraphStyle {

    override fun updateDrawState(tp: TextPaint) {
            tp.textSize  = number.toFloat()
    }

    override fun updateMeasureState(p: TextPaint) {
        when(mode){
            0->p.textSize = number.toFloat()
            else -> run {
                p.textScaleX = number/p.textSize
            }
        }
    }
}
