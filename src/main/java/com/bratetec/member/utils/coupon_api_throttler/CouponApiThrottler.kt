/*
 * Decides per UseStatus whether a caller reuses a stored ticket list response or makes a new
 * network request, and reports the choice through StrategyCallback. Entries appear only through
 * updateCachedResponse, stamped with the provider's time. refreshAllCachedTimestamp empties the
 * map, so every status next gets NewNetworkRequest.
 */
package com.bratetec.member.utils.coupon_api_throttler

import androidx.annotation.VisibleForTesting
import com.bratetec.member.domain.model.coupon.UseStatus
import com.bratetec.member.model.api.entity.MemberProdTicketListObj
import java.util.concurrent.ConcurrentHashMap

class CouponApiThrottler {
    companion object {
        const val CACHE_EXPIRE_DURATION = 60 * 1000 // 60s
    }
    interface StrategyCallback {
        fun useStrategy(strategy: ThrottleStrategy)
    }
    @VisibleForTesting
    var timestampProvider: ThrottleTimestampProvider = ThrottleTimestampProviderDefaultImpl()

    private val map: ConcurrentHashMap<UseStatus, ThrottleResponse> by lazy { ConcurrentHashMap() }

    fun requestGetDataStrategy(query: UseStatus, callback: StrategyCallback) {
        map[query]?.let {
            // An entry stored at 1000 ms and checked at 60999 gives 59999 < 60000, so Cache is
            // chosen; at 61000 it falls through to a new request.
            if (timestampProvider.getCurrentTime() - it.timestamp < CACHE_EXPIRE_DURATION) {
                callback.useStrategy(ThrottleStrategy.Cache(it.response))
                return
            }
        }
        callback.useStrategy(ThrottleStrategy.NewNetworkRequest)
    }


    fun updateCachedResponse(useStatus: UseStatus, response: MemberProdTicketListObj) {
        map[useStatus] = ThrottleResponse(response, timestampProvider.getCurrentTime())
    }

    fun refreshAllCachedTimestamp() {
        map.clear()
    }
}
