/*
 * Holds the biometric switch state for the payment settings screen, which is seeded from NaModel
 * when the view model is created. Tap signals are debounced and turned into a requested target
 * state that the activity confirms with a prompt. Once the prompt succeeds, the activity calls
 * back to save that state.
 */
package com.bratetec.member.feature.payment

import androidx.lifecycle.MutableLiveData

import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.domain.model.biometric.BiometricAuthEnableStateUseCase
import com.bratetec.member.extension.bind
import com.bratetec.member.model.NaModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class PaymentAuthSettingViewModel(
    private val biometricAuthEnableStateUseCase: BiometricAuthEnableStateUseCase,
) : BaseViewModel() {
    val biometricEnableState = MutableLiveData(NaModel.isBiometricAuthEnabled())

    val showBiometricAuthPrompt = MutableLiveData<Boolean?>()

    private val switchStateSubject = PublishSubject.create<Unit>()

    init {
        // Rapid taps collapse into a single request for the opposite of the current state
        switchStateSubject
            .debounce(200, TimeUnit.MILLISECONDS)
            .map {
                // Reads the current state after the debounce. For example, if it is currently
                // true, this emits false, a request to turn biometrics off.
                !biometricEnableState.value!!
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Delivered on the main thread because LiveData.value may only be set there,
                    // while debounce emits on RxJava's computation scheduler.
                    showBiometricAuthPrompt.value = it
                },
                { Timber.d(it) },
            )
            .bind(this)
    }

    /**
     * Saves through the use case first, then updates the observable state that drives the switch
     * image.
     */
    fun setBiometricAuthEnabled(enabled: Boolean) {
        biometricAuthEnableStateUseCase.setEnabled(enabled)
        biometricEnableState.value = enabled
    }

    fun switchBiometricEnableState() {
        switchStateSubject.onNext(Unit)
    }
}
