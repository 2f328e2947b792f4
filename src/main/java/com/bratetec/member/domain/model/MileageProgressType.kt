/*
 * Five mileage bands, each spanning 20000, where one band's endValue is the next band's
 * startValue. RED stops at 99999.
 */
package com.bratetec.member.domain.model

enum class MileageProgressType(
    val startColorHex: String,
    val endColorHex: String,
    val startValue: Int,
    val endValue: Int
) {
    GREEN("#45b035", "#007f41", 0, 20000),
    ORANGE("#f6ab00", "#ed6c00", 20000, 40000),
    YELLOW("#fff78c", "#fdd000", 40000, 60000),
    BLUE("#37bef0", "#006fbc", 60000, 80000),
    RED("#e60012", "#a72126", 80000, 99999)
}
