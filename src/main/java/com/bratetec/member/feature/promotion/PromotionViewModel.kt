/*
 * Shows a member's coupon tickets for one use status and reports when an unused ticket is close to
 * expiring. loadPromotion first asks CouponApiThrottler for a strategy and fetches the coupon list
 * in that callback. Each response is cached back into the throttler and then passed to
 * handleResponse. handleResponse filters the products and publishes them to LiveData that depend
 * on the status. Views observe loading, errorEvent and the expiry event.
 */
package com.bratetec.member.feature.promotion

import androidx.lifecycle.MutableLiveData
import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.CardType
import com.bratetec.member.domain.model.ValidCouponTicketItemHelper
import com.bratetec.member.domain.model.coupon.BonusType
import com.bratetec.member.domain.model.coupon.UseStatus
import com.bratetec.member.extension.bind
import com.bratetec.member.model.api.entity.MemberProdTicketListObj
import com.bratetec.member.utils.coupon_api_throttler.CouponApiThrottler
import com.bratetec.member.utils.coupon_api_throttler.ThrottleStrategy
import com.bratetec.member.utils.live.data.Event
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class PromotionViewModel(
    private val apiRepository: ApiRepository,
    private val couponApiThrottler: CouponApiThrottler
) : BaseViewModel() {

    val promotions = MutableLiveData<ArrayList<MemberProdTicketListObj.MemberProduct>>()
    val unUsedPromotions = MutableLiveData<List<MemberProdTicketListObj.MemberProduct>>()
    val usedPromotions = MutableLiveData<List<MemberProdTicketListObj.MemberProduct>>()
    val loading = MutableLiveData(false)
    val promotionIsUseEndTimeEvent = MutableLiveData<Event<Unit>>()

    /**
     * Convenience overload that filters with CardType.UNKNOWN.
     */
    fun loadPromotion(bonusType: BonusType, useStatus: UseStatus) =
        loadPromotion(bonusType, useStatus, CardType.UNKNOWN)

    fun loadPromotion(bonusType: BonusType, useStatus: UseStatus, cardType: CardType) {
        couponApiThrottler.requestGetDataStrategy(useStatus, object: CouponApiThrottler.StrategyCallback {
            override fun useStrategy(strategy: ThrottleStrategy) {
                Timber.d("loadPromotion bonusType=$bonusType useStatus=$useStatus throttleStrategy=$strategy")

                // Results are observed on the main thread so the LiveData values can be set
                // directly. doFinally resets loading after success, error or disposal.
                val disposable = apiRepository.fetchCouponList(useStatus)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { loading.value = true }
                    .doFinally { loading.value = false }
                    .subscribe({ response ->
                        // Cache the fresh response for the throttler before presenting it
                        couponApiThrottler.updateCachedResponse(useStatus, response)
                        handleResponse(response, bonusType, useStatus, cardType)
                    }) { e ->
                        errorEvent.value = ErrorHandler.convertError(e)
                    }
                // Hands the subscription to the bind extension together with this view model.
                disposable.bind(this@PromotionViewModel)
            }
        })
    }

    internal fun handleResponse(
        response: MemberProdTicketListObj,
        bonusType: BonusType,
        useStatus: UseStatus,
        cardType: CardType
    ) {
        // A failed cast or bad data is caught below and only logged, so every LiveData keeps its
        // previous value.
        try {
            val allList = response.Data.MemberProducts as List<MemberProdTicketListObj.MemberProduct>
            val list = ValidCouponTicketItemHelper(allList)
                .filter(bonusType, useStatus, cardType)
            // promotions is set for any status, EXPIRED included; the two lists below are set only
            // for their own status.
            promotions.value = ArrayList(list)
            if (useStatus == UseStatus.NOT_USED) {
                unUsedPromotions.value = ArrayList(list)
                if (list.isEmpty()) {
                    return
                }
                // Stops at the first product that ends within 10 days, so one response raises at
                // most one event. For example, if the second of three products ends in 5 days, the
                // event fires and the third is never checked.
                loop@ for (memberProduct in list) {
                    when  {
                        memberProduct.isUseEndTimeWithin10Days() -> {
                            promotionIsUseEndTimeEvent.value = Event(Unit)
                            break@loop
                        }
                    }
                }
            } else if (useStatus == UseStatus.USED) {
                usedPromotions.value = ArrayList(list)
            }
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }
}
