package com.bratetec.member.domain.model

/**
 * The start and end of a shopping-history query, both in the SOAP request date format (yyyyMMdd).
 */
data class ShoppingHistoryQueryDate(
    val startDate: String,
    val endDate: String
)
