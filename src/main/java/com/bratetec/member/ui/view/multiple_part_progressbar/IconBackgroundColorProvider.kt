/*
 * Gives the color between the start and end colors of the segment that contains currentProgress.
 * Callers set currentProgress before they read color.
 */
package com.bratetec.member.ui.view.multiple_part_progressbar

import com.google.android.material.animation.ArgbEvaluatorCompat

class IconBackgroundColorProvider(
    private val config: ColorProgressConfig,
) {
    var currentProgress = 0f

    val color: Int
        get() {
            // lastOrNull makes the later segment win on a shared boundary such as 0.4. Progress
            // outside every segment throws.
            val targetColor = config.progressColors.lastOrNull {
                it.startPercent <= currentProgress && currentProgress <= it.endPercent
            } ?: error("color progress config setting error")

            // This is the position inside the segment. For example, 0.5 in segment 0.4–0.6 gives
            // 0.5.
            val preciseProgress = (currentProgress - targetColor.startPercent) / (targetColor.endPercent - targetColor.startPercent)

            return ArgbEvaluatorCompat.getInstance().evaluate(
                preciseProgress,
                targetColor.startColor,
                targetColor.endColor
            )
        }
}
