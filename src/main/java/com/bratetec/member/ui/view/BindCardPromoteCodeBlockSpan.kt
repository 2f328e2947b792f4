package com.bratetec.member.ui.view

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import com.bratetec.member.extension.dp
import timber.log.Timber

/**
 * Each span draws exactly one character of the code into a fixed-width block, so every digit takes
 * the same horizontal space whatever its glyph width.
 */
class BindCardPromoteCodeBlockSpan : ReplacementSpan() {
    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        // The width ignores the text and the paint, so the line lays out one block per span even
        // when the spans cover no text.
        return Size.width
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Only the character at start is drawn; when start is out of range nothing is drawn.
        text.getOrNull(start)?.let { number ->
            val textWidth = paint.measureText(number.toString())
            val halfBlockWidth = Size.width / 2f
            val halfTextWidth = textWidth / 2f
            // The offset is the same at every position. With a 12dp-wide glyph the centering shift
            // is 23dp - 6dp = 17dp.
            val margin = if (start == 0) 0 else 10.dp()
            Timber.d("ooo draw number=${number} start=$start end=$end x=$x textWidth=$textWidth halfBlockWidth=$halfBlockWidth halfTextWidth=$halfTextWidth margin=$margin")
            // Center the digit inside its fixed-width block; x already marks the block's start
            canvas.drawText(
                text, start, end, x + (halfBlockWidth - halfTextWidth), y.toFloat(), paint
            )
        }
    }

    /**
     * The width is resolved once, on first use of Size, and then reused by every span.
     */
    private object Size {
        val width = 46.dp()
    }
}
