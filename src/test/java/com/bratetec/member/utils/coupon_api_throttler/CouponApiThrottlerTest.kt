/*
 * Drives CouponApiThrottler with a clock the test sets by hand and reads back the strategy it
 * picks for each coupon use status: either a new network request or the response cached for that
 * status.
 */
package com.bratetec.member.utils.coupon_api_throttler

import com.bratetec.member.domain.model.coupon.UseStatus
import com.bratetec.member.model.api.entity.MemberProdTicketListObj
import org.junit.Assert.assertSame
import org.junit.Test

class CouponApiThrottlerTest {

    /**
     * The throttler reads this as its clock, in milliseconds.
     */
    private var now = 0L
    private val throttler = CouponApiThrottler().apply {
        timestampProvider = object : ThrottleTimestampProvider {
            override fun getCurrentTime() = now
        }
    }

    private fun strategy(useStatus: UseStatus): ThrottleStrategy {
        var chosen: ThrottleStrategy? = null
        throttler.requestGetDataStrategy(useStatus, object : CouponApiThrottler.StrategyCallback {
            override fun useStrategy(strategy: ThrottleStrategy) {
                chosen = strategy
            }
        })
        // The callback must run before requestGetDataStrategy returns; otherwise this line throws.
        return chosen!!
    }

    @Test
    fun servesTheCacheForSixtySecondsPerStatusThenFetches() {
        val response = MemberProdTicketListObj()
        assertSame(ThrottleStrategy.NewNetworkRequest, strategy(UseStatus.NOT_USED))

        now = 1_000
        throttler.updateCachedResponse(UseStatus.NOT_USED, response)
        // 59,999 ms after caching, the response is still served; at 61,000, exactly 60,000 ms
        // later, it is not.
        now = 60_999
        assertSame(response, (strategy(UseStatus.NOT_USED) as ThrottleStrategy.Cache).response)
        assertSame(ThrottleStrategy.NewNetworkRequest, strategy(UseStatus.USED))
        now = 61_000
        assertSame(ThrottleStrategy.NewNetworkRequest, strategy(UseStatus.NOT_USED))

        now = 1_000
        // After the refresh, even a response cached at the current time is no longer served.
        throttler.refreshAllCachedTimestamp()
        assertSame(ThrottleStrategy.NewNetworkRequest, strategy(UseStatus.NOT_USED))
    }
}
