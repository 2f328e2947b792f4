/*
 * Supplies the ring view's geometry, stroke and icon sizes, segment colors and progress updates;
 * ProgressPartView reads these once after init.
 */
package com.bratetec.member.ui.view.multiple_part_progressbar

import android.graphics.PointF
import android.util.SizeF

import androidx.annotation.DrawableRes

interface ProgressbarDelegate {
    @DrawableRes
    fun getProgressIconResource(): Int
    fun getProgressIconRadius(): Float
    fun getProgressWidth(): Float
    fun getViewRadius(): Float
    fun getViewSize(): SizeF
    fun getViewCenterPoint(): PointF
    fun updateProgress(percent: Float)
    fun getColorProgressConfig(): ColorProgressConfig
}
