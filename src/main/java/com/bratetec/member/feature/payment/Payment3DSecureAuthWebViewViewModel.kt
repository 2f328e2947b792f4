/*
 * Turns the cipher text read from the 3-D Secure page into a bound payment card.
 * decode3DSecureAuthResult decodes the text with the request timestamp off the main thread. It
 * sends the decoded card fields, device id, member card type and stored promote code to
 * bindPaymentCard, then posts Success or Failed to bindCardResult on the main thread.
 * setPromoteCode must run before any decode for the code to be included.
 */
package com.bratetec.member.feature.payment

import androidx.lifecycle.MutableLiveData
import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.base.NonFatalError
import com.bratetec.member.base.NonFatalErrorReporter
import com.bratetec.member.config.AppConfig
import com.bratetec.member.data.local.UserCacheData
import com.bratetec.member.data.remote.model.Payment3DSecureAuthResultData
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.BindCardResult
import com.bratetec.member.domain.model.Payment3DSecureAuthFailureException
import com.bratetec.member.extension.bind
import com.bratetec.member.throwable.BindCardResponseLog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class Payment3DSecureAuthWebViewViewModel(
    private val apiRepository: ApiRepository,
    private val userCacheData: UserCacheData
) : BaseViewModel() {

    /**
     * Read on the io thread when bindPaymentCard is called; null is passed through as
     * stationPromoteCode.
     */
    private var promoteCode: String? = null

    /**
     * Each value posted here, success or failure, makes the observing activity finish.
     */
    val bindCardResult: MutableLiveData<BindCardResult> = MutableLiveData<BindCardResult>()

    fun decode3DSecureAuthResult(cipherResult: String, timestamp: String) {
        // A throw in create, a missing required field (raised by error as IllegalStateException)
        // or a failed bind all end in the error branch as Failed. Repeated calls each start a
        // separate decode and bind.
        val disposable = Single.just(cipherResult)
            .subscribeOn(Schedulers.io())
            .map { Payment3DSecureAuthResultData.create(it, timestamp) }
            .flatMapCompletable { data ->
                apiRepository.bindPaymentCard(
                    cardNo = data.creditCardNo ?: error("Required value was null."),
                    cardToken = data.cardToken ?: error("Required value was null."),
                    deviceId = AppConfig.deviceId,
                    memberCardNo = data.mbrCardNo ?: error("Required value was null."),
                    memberCardType = userCacheData.getCardTypeViewPoint().name,
                    cardExpiryDate = data.creditCardExpiryDate ?: error("Required value was null."),
                    stationPromoteCode = promoteCode,
                    bankName = data.bankName
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                bindCardResult.value = BindCardResult.Success
            }, {
                // Only SecureAuthNotSuccessException is reported with its result text; every other
                // error is just logged.
                when (it) {
                    is Payment3DSecureAuthFailureException.SecureAuthNotSuccessException -> {
                        val throwable = BindCardResponseLog(it.result.toString())
                        NonFatalErrorReporter.report(NonFatalError.BindCardDebugLog(throwable))
                    }
                    else -> {
                        Timber.e(it)
                    }
                }

                bindCardResult.value = BindCardResult.Failed(it)
            })

        // Ties the subscription to this view model through bind.
        disposable.bind(this)
    }

    fun setPromoteCode(promoteCode: String?) {
        Timber.d("setPromoteCode=$promoteCode")
        this.promoteCode = promoteCode
    }
}
