/*
 * Holds a card number, a RedeemRefuelCoin flag and an integer CreditCardId, none of them nullable.
 */
package com.bratetec.member.data.remote.rest.request

data class RequestPaymentQRCodeInfoRequestBody (
    val CardNo: String,
    val RedeemRefuelCoin: Boolean,
    val CreditCardId: Int
)
