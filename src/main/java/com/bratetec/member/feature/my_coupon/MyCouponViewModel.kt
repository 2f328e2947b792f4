/*
 * Fetches the unused coupon list from ApiRepository, keeps the point tickets among them and
 * publishes the result through promotions, while the inherited loadingState and errorEvent report
 * progress and failures. Nothing loads until getCouponList is called, and each call starts a new
 * request.
 */
package com.bratetec.member.feature.my_coupon

import androidx.lifecycle.MutableLiveData
import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.ValidCouponTicketItemHelper
import com.bratetec.member.domain.model.coupon.BonusType
import com.bratetec.member.domain.model.coupon.UseStatus
import com.bratetec.member.extension.bind
import com.bratetec.member.model.api.entity.MemberProdTicketListObj
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class MyCouponViewModel(
        private val apiRepository: ApiRepository
): BaseViewModel() {

    private val myCouponDisposable by lazy { CompositeDisposable() }

    val promotions = MutableLiveData<ArrayList<MemberProdTicketListObj.MemberProduct>>()

    fun getCouponList() {

        // observeOn comes before subscribe so that the success and error callbacks set LiveData
        // values on the main thread; doFinally resets the loading state after success, error or
        // disposal.
        val source = apiRepository.fetchCouponList(UseStatus.NOT_USED)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { loadingState.value = LoadingState.LOADING }
                        .doFinally { loadingState.value = LoadingState.LOADED }
                        .subscribe({
                            val memberProducts: ArrayList<MemberProdTicketListObj.MemberProduct> = it.Data.MemberProducts

                            val filteredPromotions = ValidCouponTicketItemHelper(memberProducts)
                                .filter(BonusType.POINT_TICKET, UseStatus.NOT_USED)

                            // The filtered result is copied into a new ArrayList to match the type
                            // promotions holds.
                            promotions.value = ArrayList<MemberProdTicketListObj.MemberProduct>(filteredPromotions)

                        }, {
                            // On failure promotions is not updated, so its observers do not fire.
                            errorEvent.value = ErrorHandler.convertError(it)
                        })


            source.bind(this)

    }
}
