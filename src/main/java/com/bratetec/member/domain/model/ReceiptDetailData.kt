/*
 * Bundles one receipt's details: when and where it was bought, its numbers, a Long total, two
 * optional fields and its products.
 */
package com.bratetec.member.domain.model

import com.bratetec.member.feature.receipt_detail.ReceiptProductItem

data class ReceiptDetailData(
    val shoppingTime: String,
    val shoppingStation: String,
    val receiptNumber: String,
    val randomNumber: String,
    val totalPrice: Long,
    val userPhoneCarrier: String?,
    val paymentMethod: String?,
    val products: List<ReceiptProductItem>
)
