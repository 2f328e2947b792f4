/*
 * Converts a point amount to whole cash units according to the card point type.
 */
package com.bratetec.member.utils

import com.bratetec.member.domain.model.CardPointType

object CashUnitConverter {
    const val RATIO_DALI_POINT_TO_CASH = 20
    const val RATIO_REFUEL_COIN_TO_CASH = 1

    @Suppress("RedundantIf")
    fun convertToCash(amount: Long, pointType: CardPointType) : Long {
        val cashAmount: Double = when (pointType) {
            CardPointType.REFUEL_COIN ->  amount.toDouble()
            // Long division truncates first: 59 points / 20 gives 2, so the floor below changes
            // nothing.
            CardPointType.DALI_POINT ->  (amount / RATIO_DALI_POINT_TO_CASH).toDouble()
        }
        return Math.floor(cashAmount).toLong()
    }
}
