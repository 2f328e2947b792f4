/*
 * Takes five required strings, with the quantity ProductQty kept as text rather than an Int.
 */
package com.bratetec.member.data.remote.rest.request

data class ExchangeStoreCouponNormalRequestBody (
    val CardNo: String,
    val CardType: String,
    val IdNo: String,
    val ProductId: String,
    val ProductQty: String
)
