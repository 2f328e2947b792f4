/*
 * Fetches the home-delivery ticket for one serial number through ApiRepository and publishes it as
 * LiveData for the fragment. It reports progress through the inherited loadingState and failures
 * through errorEvent.
 */
package com.bratetec.member.feature.my_coupon

import androidx.lifecycle.MutableLiveData

import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.extension.bind
import com.bratetec.member.model.api.entity.HomeDeliveryCouponObj

import io.reactivex.android.schedulers.AndroidSchedulers

import timber.log.Timber

class DigitalCouponHomeDeliveryViewModel(
    private val apiRepository: ApiRepository
) : BaseViewModel() {

    val homeDeliveryDetail = MutableLiveData<HomeDeliveryCouponObj.TicketData>()
    fun getHomeDeliveryCoupon(serialNo: String) {
        // Results are moved to the main thread because LiveData's value setter must run there.
        // doFinally resets loading after success, error or disposal. Each call starts a separate
        // request.
        apiRepository.fetchHomeDeliveryCoupon(serialNo)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingState.value = LoadingState.LOADING }
            .doFinally { loadingState.value = LoadingState.LOADED }
            .subscribe({
                Timber.i("from homeDeliveryDetail HomeDeliveryCouponObj name: ${it.Data.Ticket.Name}")
                homeDeliveryDetail.value = it.Data
            }, {
                Timber.i("from homeDeliveryDetail throwable: $it")
                errorEvent.value = ErrorHandler.convertError(it)
            })
            .bind(this)
    }

}
