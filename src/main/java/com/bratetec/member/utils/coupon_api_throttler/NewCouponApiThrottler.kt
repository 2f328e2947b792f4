/*
 * Makes the same per-UseStatus reuse-or-fetch decision as the ticket throttler, but for coupon
 * list responses and with its own map, so clearing one leaves the other intact. Entries appear
 * only through updateCachedResponse. An entry younger than 60000 ms yields Cache, an older or
 * missing one yields NewNetworkRequest, and refreshAllCachedTimestamp empties the map.
 */
package com.bratetec.member.utils.coupon_api_throttler

import androidx.annotation.VisibleForTesting
import com.bratetec.member.domain.model.coupon.UseStatus
import com.bratetec.member.model.api.entity.MemberProdCouponListObj
import java.util.concurrent.ConcurrentHashMap

class NewCouponApiThrottler {
    companion object {
        const val CACHE_EXPIRE_DURATION = 60 * 1000 // 60s
    }
    interface NewStrategyCallback {
        fun useStrategy(strategy: NewThrottleStrategy)
    }
    /**
     * Tests can replace this to fix the clock used both for stamping entries and for checking
     * their age.
     */
    @VisibleForTesting
    var timestampProvider: ThrottleTimestampProvider = ThrottleTimestampProviderDefaultImpl()

    private val map: ConcurrentHashMap<UseStatus, NewThrottleResponse> by lazy { ConcurrentHashMap() }

    fun requestGetDataStrategy(query: UseStatus, callback: NewStrategyCallback) {
        map[query]?.let {
            if (timestampProvider.getCurrentTime() - it.timestamp < CACHE_EXPIRE_DURATION) {
                callback.useStrategy(NewThrottleStrategy.Cache(it.response))
                return
            }
        }
        callback.useStrategy(NewThrottleStrategy.NewNetworkRequest)
    }


    fun updateCachedResponse(useStatus: UseStatus, response: MemberProdCouponListObj) {
        map[useStatus] = NewThrottleResponse(response, timestampProvider.getCurrentTime())
    }

    fun refreshAllCachedTimestamp() {
        map.clear()
    }
}
