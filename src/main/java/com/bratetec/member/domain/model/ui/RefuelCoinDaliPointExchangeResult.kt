/*
 * Holds the Dali point and refuel coin totals of an exchange.
 */
package com.bratetec.member.domain.model.ui

data class RefuelCoinDaliPointExchangeResult(
    val daliPointCount: Long,
    val refuelCoinCount: Long
)
