package com.bratetec.member.utils.coupon_api_throttler

import com.bratetec.member.model.api.entity.MemberProdTicketListObj

/**
 * Ticket list response plus the millisecond time it was cached.
 */
data class ThrottleResponse(val response: MemberProdTicketListObj, var timestamp: Long)
