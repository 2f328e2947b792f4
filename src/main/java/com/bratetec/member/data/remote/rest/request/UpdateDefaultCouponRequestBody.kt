/*
 * Describes one card coupon with its date range, transfer flag and Pay and Active booleans.
 */
package com.bratetec.member.data.remote.rest.request

data class UpdateDefaultCouponRequestBody(
    val CardNo: String,
    val CouponId: String,
    val CouponStartDate: String,
    val CouponEndDate: String,
    val TransferFlag: String,
    val Pay: Boolean,
    val Active: Boolean
)
