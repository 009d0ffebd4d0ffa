/*
 * Applies either a font-feature settings string (mode 0) or a Typeface (any other mode) to both
 * drawing and measuring, so layout and rendering agree; a value of the wrong type for its mode
 * throws ClassCastException.
 */
package app.text

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class FontSpan(private val value: Any,private val mode:Int): MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {
        when(mode){
            0 -> paint.fontFeatureSettings = value as String
            else ->{
                paint.typeface = value as Typeface
            }
        }
    }
    override fun updateMeasureState(paint: TextPaint) {
        when(mode){
            0 -> paint.fontFeatureSettings = value as String
            else ->{
                paint.typeface = value as Typeface
            }
        }
    }

}
