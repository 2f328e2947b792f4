/*
 * Draws a white disc and a grey ring, both inset by a 21dp icon radius. The ring's radius equals
 * the path radius the icon view uses, width/2 − iconRadius.
 */
package com.bratetec.member.ui.view.multiple_part_progressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.bratetec.member.extension.dp

class ProgressBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val iconRadius by lazy { 21.dp().toFloat() }

    /**
     * These lazy values read width and height at the first draw and are never recomputed, so a
     * later resize is not reflected.
     */
    private val centerPoint by lazy { PointF(width / 2f, height / 2f) }

    private val backgroundRadius by lazy { width / 2 - iconRadius }

    /**
     * At 200px wide and 42px for 21dp, the rectangle spans 42 to 158. That gives a radius of 58,
     * the same as backgroundRadius.
     */
    private val paintArea by lazy { RectF(iconRadius, iconRadius, width - iconRadius, height - iconRadius) }

    private val paintBackground by lazy { Paint().apply { color = Color.WHITE } }

    private val paintBackgroundBorder by lazy {
        Paint().apply {
            color = Color.parseColor("#d8d8d8")
            strokeWidth = 5.dp().toFloat()
            // The stroke is centered on the oval's edge, so half of its 5dp width falls on each
            // side of the ring.
            style = Paint.Style.STROKE
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(centerPoint.x, centerPoint.y, backgroundRadius, paintBackground)
        canvas.drawArc(paintArea, 0f, 360f, false, paintBackgroundBorder)
    }
}
