/*
 * One receipt line: name, total, and optional amount and unit price that default to empty.
 */
package com.bratetec.member.feature.receipt_detail

data class ReceiptProductItem(
    val productName: String,
    val totalPrice: Long,
    val amountInL: String = "",
    val unitPrice: String = ""
)
