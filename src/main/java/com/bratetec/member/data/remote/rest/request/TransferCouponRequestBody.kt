/*
 * Bundles coupons with a destination phone and card details; CardNo may be null.
 */
package com.bratetec.member.data.remote.rest.request

data class TransferCouponRequestBody(
    val CardNo: String?,
    val CardType: String,
    val ToPhone: String,
    val Coupons: List<CouponToTransfer>
)
