package com.bratetec.member.utils.coupon_api_throttler

/**
 * Millisecond clock that both throttlers check against their sixty-second window.
 */
interface ThrottleTimestampProvider {
    fun getCurrentTime(): Long
}
