/*
 * Describes one coupon by id, start and end date strings, and an Int quantity; only CouponId may
 * be null.
 */
package com.bratetec.member.data.remote.rest.request

data class CouponToTransfer(
    val CouponId: String?,
    val CouponStartDate: String,
    val CouponEndDate: String,
    val Qty: Int
)
