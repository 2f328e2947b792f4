/*
 * Adapts a MileageProgressType to ProgressPart by forwarding its two colours and its value range
 * through getters. Each read goes to the wrapped enum constant.
 */
package com.bratetec.member.domain.model

import com.bratetec.member.ui.view.multiple_part_progressbar.model.ProgressPart

class MileageProgressPart(private val progressType: MileageProgressType) : ProgressPart() {
    override val startColorHex: String
        get() = progressType.startColorHex
    override val endColorHex: String
        get() = progressType.endColorHex
    override val minValue: Int
        get() = progressType.startValue
    override val maxValue: Int
        get() = progressType.endValue
}
