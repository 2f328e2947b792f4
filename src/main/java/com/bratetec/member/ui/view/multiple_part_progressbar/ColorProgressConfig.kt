/*
 * Turns an ordered list of progress parts into color segments whose start and end are fractions of
 * the parts' summed partValue, and stores that sum as maxValue. Each part's minValue must equal
 * the previous part's maxValue, or creation fails.
 */
package com.bratetec.member.ui.view.multiple_part_progressbar

import android.graphics.Color
import com.bratetec.member.ui.view.multiple_part_progressbar.model.ProgressColor
import com.bratetec.member.ui.view.multiple_part_progressbar.model.ProgressPart

data class ColorProgressConfig(
    val progressColors: List<ProgressColor>,
    val maxValue: Int,
) {
    companion object {
        fun create(progressParts: List<ProgressPart>): ColorProgressConfig {
            // Fractions are divided by this sum, not by the last part's maxValue. For example,
            // parts 0–20 and 20–50 whose partValues total 50 give segments 0.0–0.4 and 0.4–1.0. An
            // empty list gives a sum of 0 and no segments, so nothing is divided.
            val maxValue = progressParts.sumOf { progress -> progress.partValue }
            val progressColors = arrayListOf<ProgressColor>()

            progressParts.forEachIndexed { index, progress ->
                val isFirst = index == 0
                // The first part is not checked, so it may start at any value. Any later gap or
                // overlap throws IllegalStateException through error().
                if (!isFirst && progressParts[index - 1].maxValue != progress.minValue) {
                    // 表示前一個結束的值與當前開始的值對不起來
                    error("value not continuous")
                }

                // Color.parseColor throws IllegalArgumentException if either hex string cannot be
                // parsed.
                progressColors.add(
                    ProgressColor(
                        startPercent = progress.minValue / maxValue.toFloat(),
                        endPercent = progress.maxValue / maxValue.toFloat(),
                        startColor = Color.parseColor(progress.startColorHex),
                        endColor = Color.parseColor(progress.endColorHex),
                    )
                )
            }

            return ColorProgressConfig(progressColors, maxValue)
        }
    }
}
