/*
 * Holds member view values in read-only properties; only newsMsg is nullable, and it alone
 * defaults to an empty string.
 */
package com.bratetec.member.domain.model.ui

import com.bratetec.member.domain.model.UserCard

data class NaMemberViewState(
    val newsMsg: String? = "",
    val userCard: UserCard,
    val shoppingMileage: Long,
    val refuelCoinCount: Long,
    val refuelCoinBarcodeContent: String,
    val daliPointCount: Long,
    val userCardCount: Int,
)
