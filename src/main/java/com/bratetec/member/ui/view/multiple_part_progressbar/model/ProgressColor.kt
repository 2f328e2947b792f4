/*
 * One ring segment: its start and end fractions and its two gradient colors.
 */
package com.bratetec.member.ui.view.multiple_part_progressbar.model

import androidx.annotation.ColorInt

data class ProgressColor(
    val startPercent: Float,
    val endPercent: Float,
    @ColorInt val startColor: Int,
    @ColorInt val endColor: Int
)
