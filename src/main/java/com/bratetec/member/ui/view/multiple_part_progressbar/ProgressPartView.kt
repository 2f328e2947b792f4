/*
 * Draws a circular progress ring split into colored segments, each filled with its own sweep
 * gradient up to the current progress. Call init with a delegate before the first draw, because
 * the colors, paints, widths and drawing rectangle are all read lazily from the delegate on first
 * use. After that they are cached, so later changes in the delegate are not seen. updateProgress
 * stores a fraction and invalidates, and onDraw redraws every segment from that value.
 */
package com.bratetec.member.ui.view.multiple_part_progressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

import kotlin.math.max
import kotlin.math.min

/**
 * Zero offset from 12 o'clock; segment positions are added to it as fractions of 360 degrees.
 */
private const val PROGRESSBAR_START_POSITION = 0f
private const val COMPLETION_ARC_ANGLE = 360f

// Canvas angles start at 3 o'clock; 270 moves the origin to 12 o'clock
private const val CLOCKWISE_START_ANGLE = 270f

class ProgressPartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Set only by init; any lazy value read before that throws because this is uninitialized.
     */
    private lateinit var delegate: ProgressbarDelegate
    private var currentPercent = 0F
    /**
     * Reversed, so the first configured segment is drawn last and lies on top where rounded stroke
     * ends overlap a neighbour.
     */
    private val progressColors by lazy { delegate.getColorProgressConfig().progressColors.reversed() }
    private val paints by lazy { createPaint() }
    private val progressWidth by lazy { delegate.getProgressWidth() }
    private val iconRadius by lazy { delegate.getProgressIconRadius() }
    private val paintArea by lazy { createPaintArea() }

    fun init(progressbarDelegate: ProgressbarDelegate) {
        this.delegate = progressbarDelegate
    }

    fun updateProgress(percent: Float) {
        this.currentPercent = percent
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        progressColors.forEachIndexed { index, color ->
            val arcAngle = 360f * (color.endPercent - color.startPercent)
            val startAngle = PROGRESSBAR_START_POSITION + 360f * color.startPercent
            val cappedProgressValue =
                min(max(currentPercent - color.startPercent, 0F), color.endPercent - color.startPercent)
            val actualArcAngle = cappedProgressValue / (color.endPercent - color.startPercent) * arcAngle

            canvas.drawArc(
                paintArea,
                convertAngleToClockWiseDirection(startAngle),
                actualArcAngle,
                false,
                paints[index]
            )
        }
    }

    /**
     * Builds one paint per segment in the same order as progressColors, so onDraw can pair them by
     * index. Each gradient runs from startColor to endColor over the segment's arc fraction. It is
     * rotated to the segment's start angle so the colors follow the drawn arc.
     */
    private fun createPaint(): List<Paint> {
        return progressColors.map { color ->
            val arcAngle = 360f * (color.endPercent - color.startPercent)

            val paint = Paint().apply {
                isAntiAlias = true
                val centerPoint = delegate.getViewCenterPoint()
                val centerX = centerPoint.x
                val centerY = centerPoint.y
                shader = SweepGradient(
                    centerX,
                    centerY,
                    intArrayOf(
                        color.startColor,
                        color.endColor
                    ),
                    floatArrayOf(
                        0f,
                        arcAngle / COMPLETION_ARC_ANGLE
                    )
                ).apply {
                    setLocalMatrix(
                        Matrix().apply {
                            setRotate(
                                convertAngleToClockWiseDirection(
                                    PROGRESSBAR_START_POSITION + color.startPercent * COMPLETION_ARC_ANGLE
                                ),
                                centerX,
                                centerY
                            )
                        }
                    )
                }
                style = Paint.Style.STROKE
                strokeWidth = progressWidth
                strokeCap = Paint.Cap.ROUND
            }
            paint
        }
    }

    /**
     * Uses the delegate's size, not the measured view size, inset by the icon radius on every
     * side.
     */
    private fun createPaintArea(): RectF {
        return delegate.getViewSize().let {
            RectF(iconRadius, iconRadius, it.width - iconRadius, it.height - iconRadius)
        }
    }

    /**
     * Maps 12 o'clock based angles to canvas angles, for example 0 to 270 and 90 to 0.
     */
    private fun convertAngleToClockWiseDirection(angle: Float) =
        (angle + CLOCKWISE_START_ANGLE) % COMPLETION_ARC_ANGLE
}
