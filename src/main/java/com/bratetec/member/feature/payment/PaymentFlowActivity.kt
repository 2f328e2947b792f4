/*
 * Base activity for payment flow screens that asks for the payment password again after the whole
 * app comes back from background. onCreate registers the activity as an observer of the process
 * lifecycle, and onDestroy removes it. When the process stops, checkAuthStrategy becomes CHECK if
 * the subclass requires the check. The next onResume then launches PaymentPasswordAuthActivity.
 * Its result in onActivityResult resets the strategy, and on the failing code it calls the
 * subclass's onPaymentFlowInterrupted.
 */
package com.bratetec.member.feature.payment

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.domain.model.payment.EnteringBackgroundPaymentCheckAuthStrategy
import com.bratetec.member.domain.model.payment.PaymentPasswordAuthSuccessDestination
import com.bratetec.member.domain.model.payment.flow.PaymentFlowPage
import com.bratetec.member.feature.payment.credit_card.PaymentCreditCardListActivity
import com.bratetec.member.feature.payment.password.PaymentPasswordAuthActivity
import com.bratetec.member.feature.payment.settings.PaymentSettingActivity
import timber.log.Timber

/**
 * the root activity of components in payment flow that is responsible for monitoring
 * app enter background.
 */
abstract class PaymentFlowActivity : BaseActivity(), LifecycleObserver {

    /**
     * Starts as IGNORE. Only onAppEnterBackground sets it to CHECK and only onActivityResult sets
     * it back, so it stays CHECK across resumes until a matching result code arrives.
     */
    private var checkAuthStrategy = EnteringBackgroundPaymentCheckAuthStrategy.IGNORE

    abstract val paymentFlowPage: PaymentFlowPage

    /**
     * invokes when user press physical back button or gestures. callers need to
     * handle flow interruption
     */
    override fun onBackPressed() {
        // Back does not finish the activity here; it only calls the subclass hook, which decides
        // how to leave the flow.
        onPaymentFlowInterrupted()
    }

    /**
     * pops whole payment stack to [PaymentSettingActivity].
     */
    fun popStackToPaymentSettingPage() {
        PaymentSettingActivity.launch(this)
    }

    fun popStackToPaymentCreditCardListPage() {
        PaymentCreditCardListActivity.launchClearTop(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The process-wide owner makes ON_STOP fire when the whole app goes to background, not
        // when this activity is merely covered by another one.
        ProcessLifecycleOwner.get()
            .lifecycle
            .addObserver(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("${javaClass.simpleName} onActivityResult resultCode=$resultCode checkAuthStrategy=$checkAuthStrategy")

        // Results are acted on only after a background entry set CHECK. Any other result code, or
        // any result while IGNORE, leaves the state untouched.
        if (checkAuthStrategy == EnteringBackgroundPaymentCheckAuthStrategy.CHECK) {
            when (resultCode) {
                // auth passed: stop checking
                9455 -> {
                    checkAuthStrategy = EnteringBackgroundPaymentCheckAuthStrategy.IGNORE
                }

                // auth left without passing: interrupt the flow
                9487 -> {
                    checkAuthStrategy = EnteringBackgroundPaymentCheckAuthStrategy.IGNORE
                    onPaymentFlowInterruptedInternal()
                }
            }
        }
    }

    private fun onPaymentFlowInterruptedInternal() {
        Timber.d("onPaymentFlowInterruptedInternal")
        onPaymentFlowInterrupted()
    }

    abstract fun requireEnteringBackgroundAuthCheck(): Boolean

    abstract fun onPaymentFlowInterrupted()

    override fun onResume() {
        super.onResume()
        Timber.d("${javaClass.simpleName} onResume checkAuthStrategy=$checkAuthStrategy")

        when {
            // Both conditions are needed, so a subclass that no longer requires the check does not
            // launch the auth screen even if CHECK was set earlier.
            requireEnteringBackgroundAuthCheck()
                    && checkAuthStrategy == EnteringBackgroundPaymentCheckAuthStrategy.CHECK -> {
                PaymentPasswordAuthActivity.launch(this, PaymentPasswordAuthSuccessDestination.None)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppEnterBackground() {
        Timber.d("${javaClass.simpleName} onAppEnterBackground")
        if (requireEnteringBackgroundAuthCheck()) {
            // Every live PaymentFlowActivity observes the process lifecycle, so each one in the
            // back stack is marked here, not just the visible one.
            checkAuthStrategy = EnteringBackgroundPaymentCheckAuthStrategy.CHECK
        }
    }

    override fun onDestroy() {
        // Removing the observer stops the process lifecycle from keeping and calling into a
        // destroyed activity.
        ProcessLifecycleOwner.get()
            .lifecycle
            .removeObserver(this)
        super.onDestroy()
    }
}
