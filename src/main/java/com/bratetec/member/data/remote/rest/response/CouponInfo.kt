/*
 * Wraps a single Coupon under the JSON key "Coupon" for Gson.
 */
package com.bratetec.member.data.remote.rest.response

import com.google.gson.annotations.SerializedName

data class CouponInfo (
	@SerializedName("Coupon") val coupon : Coupon
)
