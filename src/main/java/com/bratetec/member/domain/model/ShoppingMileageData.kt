/*
 * Carries a mileage total with an accompanying message string.
 */
package com.bratetec.member.domain.model

data class ShoppingMileageData(
    val mileage: Long,
    val msg: String
)
