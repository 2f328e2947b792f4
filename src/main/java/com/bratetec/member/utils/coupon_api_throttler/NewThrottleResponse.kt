package com.bratetec.member.utils.coupon_api_throttler

import com.bratetec.member.model.api.entity.MemberProdCouponListObj

/**
 * Coupon list response plus the millisecond time it was cached.
 */
data class NewThrottleResponse(val response: MemberProdCouponListObj, var timestamp: Long)
