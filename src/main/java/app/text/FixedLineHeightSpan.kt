package app.text

import android.graphics.Paint
import android.text.Spanned
import android.text.style.LineHeightSpan

/**
 * Forces lines covered by the span to targetHeight pixels and shifts the first line by
 * firstLineOffset pixels; thresholdHeight is compared with targetHeight to decide whether lines the
 * span only partly covers are scaled.
 */
class FixedLineHeightSpan(
    val firstLineOffset: Int,
    val targetHeight: Int,
    val thresholdHeight: Int

) : LineHeightSpan {

    private var spanStarted = false
    private var origTop: Int = -1
    private var origAscent: Int = -1
    private var origDescent: Int = -1
    private var origBottom = -1

    private fun scaleToLineHeight(fm: Paint.FontMetricsInt) {
        // A zero or negative target leaves the font's own metrics unchanged.
        if (targetHeight <= 0) return
        val height = fm.descent - fm.ascent

        //relative offsets from default bounds (as scaled to font)
        val origRelTop = fm.top - fm.ascent
        val origRelBottom = fm.bottom - fm.descent

        if (height >= 0) {
            // For example ascent -30, descent 10 and target 60 give ratio 1.5, descent 15 and
            // ascent -45; top and bottom keep their original distance beyond those bounds.
            val ratio = 1f * targetHeight / height
            //set bounds proportionally to specified range
            fm.descent = Math.round(fm.descent * ratio)
            fm.ascent = fm.descent - targetHeight

            fm.top = fm.ascent + origRelTop
            fm.bottom = fm.descent + origRelBottom
        }
    }

    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt
    ) {

        val spanned = text as? Spanned ?: return
        val spanStartIndex = spanned.getSpanStart(this)
        val spanEndIndex = spanned.getSpanEnd(this)

        when {
            // Once the span has begun, the saved metrics are restored first so that scaling is
            // applied to the originals and does not build up from line to line.
            spanStarted -> {
                // restore the original metrics before scaling again
                fm.top = origTop
                fm.ascent = origAscent
                fm.descent = origDescent
                fm.bottom = origBottom
            }
            start >= spanStartIndex -> {
                spanStarted = true
                origTop = fm.top
                origAscent = fm.ascent
                origDescent = fm.descent
                origBottom = fm.bottom
            }
            else -> {
                // unchanged
            }
        }

        // Only lines that overlap the span's range are resized.
        if (start < spanEndIndex && spanStartIndex <= end) {
            when {
                start >= spanStartIndex && end <= spanEndIndex -> {
                    // span contains this chunk of text, set to span line height
                    scaleToLineHeight(fm)
                }
                targetHeight > thresholdHeight -> {
                    // span starts and/or ends within this chunk, scale only when the target height is larger
                    scaleToLineHeight(fm)
                }
                else -> {}
            }
        }

        if (start <= spanStartIndex && spanStartIndex <= end && firstLineOffset > 0) {
            // span begins during this chunk, apply offset if any
            fm.top -= firstLineOffset
            fm.ascent -= firstLineOffset
        }

        // Text other than a Spanned returned early above, so subSequence is always taken from the
        // span's own text.
        val thisString = spanned.subSequence(start, end).toString()
        if (thisString.contains("\n")) {
            // new line, reset span started indicator for next paragraph
            spanStarted = false
        }

    }

}
