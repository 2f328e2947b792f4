/*
 * Fetches the detail of one receipt from the repository and publishes it through LiveData, with a
 * loading state and an error event alongside. The result and error callbacks are moved to the main
 * thread by observeOn before they set LiveData values. The subscription is passed to bind together
 * with this view model.
 */
package com.bratetec.member.feature.receipt_detail

import androidx.lifecycle.MutableLiveData
import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.ReceiptDetailData
import com.bratetec.member.extension.bind
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class ReceiptDetailViewModel(
    private val apiRepository: ApiRepository
) : BaseViewModel() {

    val loadingEvent: MutableLiveData<LoadingState> = MutableLiveData()
    val receiptDetailDataEvent: MutableLiveData<ReceiptDetailData> = MutableLiveData()

    fun requestReceiptDetail(stationNo: String, receiptNoOrTransactionNo: String) {
        // doFinally runs after either the success or the error callback, so LOADED follows every
        // outcome and the loading state never stays at LOADING once the call ends.
        apiRepository.getReceiptDetailData(stationNo, receiptNoOrTransactionNo)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingEvent.value = LoadingState.LOADING }
            .doFinally { loadingEvent.value = LoadingState.LOADED }
            .subscribe({ receiptDetailData ->
                receiptDetailDataEvent.value = receiptDetailData
            }, { error ->
                Timber.e(error, "requestReceiptDetail failed")
                // errorEvent is inherited from BaseViewModel. The raw throwable is only logged,
                // and observers receive its converted form.
                errorEvent.value = ErrorHandler.convertError(error)
            })
            .bind(this)
    }
}
