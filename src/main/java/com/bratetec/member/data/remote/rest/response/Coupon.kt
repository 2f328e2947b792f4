/*
 * Holds one coupon read from JSON by Gson, keyed by the annotated names; dates and the transfer
 * flag are kept as raw, unparsed strings.
 */
package com.bratetec.member.data.remote.rest.response

import com.google.gson.annotations.SerializedName

data class Coupon (
	@SerializedName("CardNo") val cardNo: String,
	@SerializedName("CouponId") val couponId: String,
	@SerializedName("CouponStartDate") val couponStartDate: String,
	@SerializedName("CouponEndDate") val couponEndDate: String,
	@SerializedName("TransferFlag") val transferFlag: String,
	@SerializedName("CouponDesc") val couponDesc: String
)
