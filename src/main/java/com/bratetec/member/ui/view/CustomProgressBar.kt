/*
 * Draws a square loading spinner: a filled light disc with a thin dark outline, plus a thick
 * half-circle arc inset from the edge, and spins the whole view once it is attached to a window.
 * Measuring forces a square so the circle drawn from width/2 fits both axes. The three paints are
 * built once at construction and reused on every draw. Motion comes from a view rotation animation
 * rather than from redrawing the arc at new angles.
 */
package com.bratetec.member.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.bratetec.member.extension.dp
import kotlin.math.min

class CustomProgressBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val barWidth = 4.dp()
    private val barHalfWidth = barWidth / 2
    private val margin = 2.dp()
    /**
     * Strokes are centered on their path, so insetting the arc's bounds by half the bar width
     * keeps the whole stroke inside the view, and the extra margin leaves a gap between the arc
     * and the outline.
     */
    private val drawTotalMargin = barHalfWidth + margin
    /**
     * Property initializers run in declaration order, so barWidth must stay declared above this
     * line because createProgressbarPaint reads it.
     */
    private val progressbarPaint: Paint = createProgressbarPaint()
    private val circleBgPaint: Paint = createCircleBgPaint()
    private val circleStrokePain: Paint = createCircleStrokePain()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val heightSize = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        // Takes the smaller offered size for both sides, so the view is always square and onDraw
        // can use width/2 as the radius.
        val size = min(widthSize, heightSize)
        setMeasuredDimension(size, size)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(width.toFloat() / 2, height.toFloat() / 2, width.toFloat() / 2, circleBgPaint)
        canvas.drawCircle(width.toFloat() / 2, height.toFloat() / 2, width.toFloat() / 2, circleStrokePain)

        // Sweeping 0 to 180 degrees clockwise from the 3 o'clock position draws the lower half of
        // the circle; with useCenter false only the curve is stroked, not a wedge.
        canvas.drawArc(
                0f + drawTotalMargin,
                0f + drawTotalMargin,
                (width - drawTotalMargin).toFloat(),
                (height - drawTotalMargin).toFloat(),
                0f,
                180f,
                false,
                progressbarPaint
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        //rotation
        val animation = RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        )
        animation.duration = 500
        animation.repeatCount = Animation.INFINITE
        animation.interpolator = LinearInterpolator()

        startAnimation(animation)
    }

    private fun createProgressbarPaint(): Paint {
        return Paint().apply {
            style = Paint.Style.STROKE
            color = Color.parseColor("#1155aa")
            strokeWidth = barWidth.toFloat()
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }
    }

    private fun createCircleBgPaint(): Paint {
        return Paint().apply {
            style = Paint.Style.FILL
            color = Color.parseColor("#f1f1f1")
            isAntiAlias = true
        }
    }

    private fun createCircleStrokePain(): Paint {
        return Paint().apply {
            style = Paint.Style.STROKE
            color = Color.parseColor("#4a4a4a")
            strokeWidth = 1f
            isAntiAlias = true
        }
    }
}
