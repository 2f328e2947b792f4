/*
 * Describes a value range with hex colors; partValue is the range width, e.g. 20–50 gives 30.
 */
package com.bratetec.member.ui.view.multiple_part_progressbar.model

abstract class ProgressPart {
    abstract val minValue: Int
    abstract val maxValue: Int
    abstract val startColorHex: String
    abstract val endColorHex: String

    val partValue: Int
        get() = maxValue - minValue
}
