/*
 * Draws a marker, a filled circle with a bitmap on top, on a circle around the delegate's center.
 * Its angle starts at the top and grows clockwise with the percent. init must set the delegate
 * before the first updateProgress or draw, because every lazy field reads the lateinit delegate.
 * updateProgress stores the percent, passes it to the color provider and invalidates. onDraw then
 * computes the position and the interpolated color.
 */
package com.bratetec.member.ui.view.multiple_part_progressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import kotlin.math.cos
import kotlin.math.sin

class ProgressIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private lateinit var delegate: ProgressbarDelegate

    /**
     * If the drawable is missing, this is null and onDraw draws nothing. toBitmap uses the
     * drawable's intrinsic size.
     */
    private val iconBitmap by lazy { AppCompatResources.getDrawable(context, delegate.getProgressIconResource())?.toBitmap() }

    private val iconRadius by lazy { delegate.getProgressIconRadius() }

    /**
     * The config is built once, on first use, from the delegate.
     */
    private val iconBackgroundColorProvider by lazy { IconBackgroundColorProvider(delegate.getColorProgressConfig()) }

    private val iconBackgroundPaint by lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }

    private var currentPercent: Float = 0f

    fun init(progressbarDelegate: ProgressbarDelegate) {
        delegate = progressbarDelegate
    }

    fun updateProgress(percent: Float) {
        currentPercent = percent
        // The first call creates the provider and its config. Color is only computed at draw time,
        // which throws if the percent lies outside every segment.
        iconBackgroundColorProvider.currentProgress = percent
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val bitmap = iconBitmap ?: return
        val centerPoint = delegate.getViewCenterPoint()
        // Percent 0 gives 0°, which becomes −270°, so diff is (0, −r) and the icon sits at the
        // top. Percent 0.25 gives 90°, which becomes −0°, so diff is (r, 0) and the icon sits on
        // the right.
        val angle = convertAngleToClockWiseDirection(360 * currentPercent)
        // The path radius is the view radius minus the icon radius, so the marker's edge touches
        // the view's outer edge.
        val diff = getDistanceDiffByAngle(angle, delegate.getViewRadius() - iconRadius)
        val circleCenterX = centerPoint.x + diff.x
        val circleCenterY = centerPoint.y + diff.y

        iconBackgroundPaint.color = iconBackgroundColorProvider.color
        canvas.drawCircle(circleCenterX, circleCenterY, iconRadius, iconBackgroundPaint)
        // The bitmap's top-left corner is offset by iconRadius from the circle center. It is
        // centered only if its size is twice iconRadius.
        canvas.drawBitmap(bitmap, centerPoint.x + diff.x - iconRadius, centerPoint.y + diff.y - iconRadius, null)
    }

    /**
     * 根據角度以及半徑計算 x / y 距離差
     */
    private fun getDistanceDiffByAngle(angle: Float, radius: Float): PointF {
        val radiusAngle = Math.toRadians(angle.toDouble())
        val x: Double = 1 * cos(radiusAngle)
        // Because the input angle is the negated angle from convertAngleToClockWiseDirection, this
        // yields x = r·sin(a) and y = −r·cos(a) for clockwise angle a.
        val y: Double = -1 * sin(radiusAngle)
        return PointF(x.toFloat() * radius, y.toFloat() * radius)
    }

    /**
     * Canvas Drawing Degree Base Settings:
     *********************************************
     *--------------(-90°)------------------------
     *|*****************************************
     *|*****************************************
     *(180°/-180°)*****O*****************(0°)******
     *|*****************************************
     *|*****************************************
     *--------------(90°)-------------------------
     *********************************************
     *
     * Convert to Clock Wise Direction：
     *********************************************
     *--------------(0°)-------------------------
     *|*****************************************
     *|*****************************************
     *(270°)*********O*****************(90°)******
     *|*****************************************
     *|*****************************************
     *--------------(180°)------------------------
     *********************************************
     */
    private fun convertAngleToClockWiseDirection(angle: Float): Float {
        // Kotlin's % keeps the dividend's sign, so percents 0..1 give values from −270 down to −0
        // and back to −270. cos and sin accept these values unchanged.
        val clockWiseAngle = (angle + 270) * -1
        return clockWiseAngle % 360
    }

}
