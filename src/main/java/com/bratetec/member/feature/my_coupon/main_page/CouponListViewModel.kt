/*
 * Loads a member card's used and unused coupons into observable lists and sends coupons from a
 * card to a phone number. Each load first asks NewCouponApiThrottler for a strategy, and the fetch
 * runs only inside that callback. A successful response is passed back to the throttler through
 * updateCachedResponse and then filtered into unUsedCoupons or usedCoupons by handleResponse.
 * While a load runs, the loading flag is true. Transfers use the base class's loadingState and
 * report their outcome to a caller-supplied listener instead of LiveData.
 */
package com.bratetec.member.feature.my_coupon.main_page

import androidx.lifecycle.MutableLiveData
import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.data.remote.rest.request.CouponToTransfer
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.ValidCouponItemHelper
import com.bratetec.member.domain.model.coupon.UseStatus
import com.bratetec.member.extension.bind
import com.bratetec.member.feature.my_coupon.detail_page.GivenDetailActivity
import com.bratetec.member.model.api.entity.MemberProdCouponListObj
import com.bratetec.member.model.api.entity.MemberProdCouponListObj.MemberProdCouponItem
import com.bratetec.member.utils.coupon_api_throttler.NewCouponApiThrottler
import com.bratetec.member.utils.coupon_api_throttler.NewThrottleStrategy
import com.bratetec.member.utils.live.data.Event
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class CouponListViewModel(
    private val apiRepository: ApiRepository,
    private val couponApiThrottler: NewCouponApiThrottler
) : BaseViewModel() {

    /**
     * Both lists start empty; null means the last response carried no Coupons field for that
     * status.
     */
    val unUsedCoupons = MutableLiveData<List<MemberProdCouponItem>?>(
        listOf()
    )
    val usedCoupons = MutableLiveData<List<MemberProdCouponItem>?>(
        listOf()
    )
    val loading = MutableLiveData(false)
    /**
     * Fires when any unused coupon reports isUseEndTimeWithin10Days after a load.
     */
    private val couponIsUseEndTimeEvent = MutableLiveData<Event<Unit>>()
    fun loadUsedCoupons(cardNo: String) {
        loadCoupons(cardNo, UseStatus.USED)
    }

    fun loadUnUsedCoupons(cardNo: String) {
        loadCoupons(cardNo, UseStatus.NOT_USED)
    }
    private fun loadCoupons(
        cardNo: String,
        useStatus: UseStatus,
    ) {
        couponApiThrottler.requestGetDataStrategy(
            query = useStatus,
            callback = object : NewCouponApiThrottler.NewStrategyCallback {
                // The strategy is only logged here; the request itself is the same whichever
                // strategy is given.
                override fun useStrategy(strategy: NewThrottleStrategy) {
                    Timber.d("loadCoupons cardNo: $cardNo useStatus=$useStatus throttleStrategy=$strategy")
                    val disposable = apiRepository.fetchCouponListByCardNo(cardNo, useStatus)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { loading.value = true }
                        .doFinally { loading.value = false }
                        .subscribe(
                            { couponListObj ->
                                couponApiThrottler.updateCachedResponse(useStatus, couponListObj)

                                // The response is cached before filtering, so the cache holds the
                                // unfiltered server data.
                                handleResponse(couponListObj, useStatus)
                            },
                            {
                                errorEvent.value = ErrorHandler.convertError(it)
                            }
                        )

                    // Ties the subscription to this view model through the bind extension.
                    disposable.bind(this@CouponListViewModel)
                }
            }
        )

    }

    private fun handleResponse(
        memberProdCouponListObj: MemberProdCouponListObj,
        useStatus: UseStatus
    ) {
        try {
            // A missing Coupons list clears the matching LiveData to null; for EXPIRED nothing is
            // changed.
            if (memberProdCouponListObj.Data.Coupons == null) {
                if (useStatus == UseStatus.NOT_USED) {
                    unUsedCoupons.value = null
                    return
                } else if (useStatus == UseStatus.USED) {
                    usedCoupons.value = null
                    return
                }
                return
            }

            // ValidCouponItemHelper narrows the raw list to the items that match the requested
            // status.
            val coupons = ValidCouponItemHelper(memberProdCouponListObj.Data.Coupons)
                .filter(useStatus)

            when (useStatus) {
                UseStatus.NOT_USED -> {
                    // A new ArrayList is posted, so observers get a list instance separate from
                    // the filter result.
                    unUsedCoupons.value = ArrayList(coupons)
                    Timber.d("unUsedCoupons.value %s", unUsedCoupons.value)
                    if (coupons.any { it.isUseEndTimeWithin10Days() }){
                        couponIsUseEndTimeEvent.value = Event(Unit)
                    }
                }

                UseStatus.USED -> {
                    usedCoupons.value = ArrayList(coupons)
                    Timber.d("usedCoupons.value %s", usedCoupons.value)
                }

                // EXPIRED never reaches here from this class, because only USED and NOT_USED are
                // requested.
                UseStatus.EXPIRED -> {}
            }
        } catch (e: Exception) {

            // Any exception while filtering is only logged, leaving both lists at their previous
            // values.
            Timber.e(e)
        }
    }

    fun transferCoupon(
        cardNo: String,
        cardTypeLetter: String,
        phoneNumber: String,
        listToTransfer: List<CouponToTransfer>,
        listener: GivenDetailActivity.TransferResultListener,
    ) {
        val disposable = apiRepository.transferCoupon(
            cardNo = cardNo,
            cardType = cardTypeLetter,
            toPhone = phoneNumber,
            coupons = listToTransfer
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The transfer drives loadingState, not the loading flag used by coupon loads.
                loadingState.value = LoadingState.LOADING
            }
            .doFinally {
                loadingState.value = LoadingState.LOADED
            }
            .subscribe(
                {
                    listener.onSuccess()
                },
                {
                    Timber.e(it)
                    // Errors are logged and passed to the listener without conversion.
                    listener.onFailure(it)
                }
            )

        disposable.bind(this)
    }
}
