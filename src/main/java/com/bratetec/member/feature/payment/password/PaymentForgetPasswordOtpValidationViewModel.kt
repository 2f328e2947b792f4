/*
 * Holds the countdown and the network calls behind the OTP screen, and exposes the results as
 * LiveData for the activity to observe. Countdown lengths are pushed into a PublishSubject that is
 * subscribed in init. switchMap turns each length into a one-second interval, so a new length
 * cancels the running countdown. Both requests set the shared loading state while they run and
 * report failures through errorEvent after ErrorHandler conversion. A successful resend feeds the
 * server's countdown back into the subject.
 */
package com.bratetec.member.feature.payment.password

import androidx.lifecycle.MutableLiveData
import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.data.local.UserCacheData
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.extension.bind
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class PaymentForgetPasswordOtpValidationViewModel(
	private val repository: ApiRepository,
	userCacheData: UserCacheData
): BaseViewModel() {
	val userPhoneNumber = MutableLiveData(userCacheData.userInfo.phoneNo)

	val countDownText = MutableLiveData<String>()
	val countDownCompleteEvent = MutableLiveData<Unit>()

	val otpValidationPassedEvent = MutableLiveData<Unit>()

	private val timerSubject = PublishSubject.create<Long>()

	/**
	 * intervalRange emits 0 to total-1. With a total of 300, the first value 0 gives 299 seconds
	 * left, "4:59", and the last value 299 gives "0:00".
	 */
	private fun countDownFormat(totalSeconds: Long, second: Long): String {
		val secondsLeft = totalSeconds - second - 1
		val minutes = secondsLeft / 60
		val seconds = String.format("%02d", secondsLeft % 60)
		return "$minutes:$seconds"
	}

	init {
		timerSubject.switchMap { totalSeconds ->
			Observable.intervalRange(0, totalSeconds, 0, 1, TimeUnit.SECONDS)
				.map { countDownFormat(totalSeconds, it) }
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext {
					countDownText.value = it
				}
				.doOnComplete {
					// Fires only when a countdown runs to its end, not when a newer length
					// replaces it; a length of 0 completes at once with no tick.
					countDownCompleteEvent.value = Unit
				}
		}
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({}, {
				Timber.e(it, "timer count down failed")
			})
			.bind(this)
	}

	fun startTimer(countdownSeconds: Long) {
		timerSubject.onNext(countdownSeconds)
	}

	fun validatePaymentPasswordForgetOtp(otp: String) {
		repository.validatePaymentPasswordForgetOtp(otp)
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSubscribe { loadingState.value = LoadingState.LOADING }
			.doFinally { loadingState.value = LoadingState.LOADED }
			.subscribe({
				otpValidationPassedEvent.value = Unit
			},{
				errorEvent.value = ErrorHandler.convertError(it)
				Timber.e(it)
			})
			.bind(this)
	}

	fun requestPaymentForgetPasswordValidationOtp() {
		repository.requestPaymentForgetPasswordValidationOtp()
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSubscribe { loadingState.value = LoadingState.LOADING }
			.doFinally { loadingState.value = LoadingState.LOADED }
			.subscribe({
				timerSubject.onNext(it.countdownSeconds.toLong())
			},{
				errorEvent.value = ErrorHandler.convertError(it)
				Timber.e(it)
			})
			.bind(this)
	}
}
