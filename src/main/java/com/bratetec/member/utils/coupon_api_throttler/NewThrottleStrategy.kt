package com.bratetec.member.utils.coupon_api_throttler

import com.bratetec.member.model.api.entity.MemberProdCouponListObj

/**
 * Either Cache with the stored coupon list to reuse, or NewNetworkRequest to fetch again.
 */
sealed class NewThrottleStrategy {
    class Cache(val response: MemberProdCouponListObj) : NewThrottleStrategy()
    object NewNetworkRequest : NewThrottleStrategy()
}
