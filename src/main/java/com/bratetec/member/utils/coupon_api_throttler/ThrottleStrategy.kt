package com.bratetec.member.utils.coupon_api_throttler

import com.bratetec.member.model.api.entity.MemberProdTicketListObj

/**
 * Either Cache with the stored ticket list to reuse, or NewNetworkRequest to fetch again.
 */
sealed class ThrottleStrategy {
    class Cache(val response: MemberProdTicketListObj) : ThrottleStrategy()
    object NewNetworkRequest : ThrottleStrategy()
}
