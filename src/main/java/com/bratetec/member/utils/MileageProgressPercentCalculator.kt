/*
 * Turns mileage into a progress fraction of the red stage's end value, capped at 1 so larger
 * mileage reads as full.
 */
package com.bratetec.member.utils

import com.bratetec.member.domain.model.MileageProgressType
import kotlin.math.min

object MileageProgressPercentCalculator {

    fun getPercentByMileage(mileage: Long): Float {
        val mileageFloat = mileage.toFloat()
        return min(mileageFloat / MileageProgressType.RED.endValue, 1f)
    }
}
