/*
 * Wraps the list of shopping history transactions as one value.
 */
package com.bratetec.member.domain.model

data class ShoppingHistoryData(
    val transactions: List<ShoppingHistoryItem>
)
