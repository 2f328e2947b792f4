package com.bratetec.member.utils.coupon_api_throttler

/**
 * Wall-clock milliseconds since the Unix epoch, the default clock for both throttlers.
 */
class ThrottleTimestampProviderDefaultImpl : ThrottleTimestampProvider {
    override fun getCurrentTime(): Long = System.currentTimeMillis()
}
