/*
 * Base activity that reacts to app-wide payment events while in the foreground: it registers with
 * the injected AppEventObserver in onResume and unregisters in onPause, so its registration lasts
 * only from resume to pause. onAppEvent turns each event into a dialog, a success notice for
 * PaymentComplete and a failure message for PaymentFailed. On failure, the confirm button returns
 * to the member page for every error code except QRCODE_EXPIRED. appEventDispatcher is injected
 * for subclasses to use.
 */
package com.bratetec.member.base

import android.content.Intent
import com.bratetec.member.EasyBaseFragmentActivity
import com.bratetec.member.domain.model.PaymentFailedErrorCode
import com.bratetec.member.event.AppEvent
import com.bratetec.member.extension.safeShow
import com.bratetec.member.feature.member.NaMemberActivity
import com.bratetec.member.ui.dialog.CommonDialog
import com.bratetec.member.utils.AppEventDispatcher
import com.bratetec.member.utils.AppEventObserver
import org.koin.android.ext.android.inject
import timber.log.Timber

abstract class AppEventObserverActivity : EasyBaseFragmentActivity(), AppEventObserver.Callback {

    private val appEventObserver by inject<AppEventObserver>()
    protected val appEventDispatcher by inject<AppEventDispatcher>()

    override fun onResume() {
        super.onResume()
        appEventObserver.register(this)
    }

    override fun onPause() {
        super.onPause()
        appEventObserver.unregister()
    }

    override fun onAppEvent(event: AppEvent) {
        Timber.d("appEvent=$event")
        when (event) {
            // None carries nothing to show and is ignored.
            AppEvent.None -> Unit
            is AppEvent.PaymentComplete -> showPaymentCompleteDialog(event)
            is AppEvent.PaymentFailed -> showPaymentFailedDialog(event.paymentFailedErrorCode)
        }
    }

    private fun showPaymentFailedDialog(paymentFailedErrorCode: PaymentFailedErrorCode) {
        (
            CommonDialog(this) {
                setTitle("交易失敗")
                setMsg(paymentFailedErrorCode.errorMsg)
                positiveButton("確定") {
                    when (paymentFailedErrorCode) {
                        PaymentFailedErrorCode.QRCODE_REUSED -> popStackToMemberPage()
                        // An expired code leaves the user on the current page after the dialog
                        // closes, unlike the other three codes.
                        PaymentFailedErrorCode.QRCODE_EXPIRED -> Unit
                        PaymentFailedErrorCode.TRANSACTION_FAILED -> popStackToMemberPage()
                        PaymentFailedErrorCode.UNKNOWN -> popStackToMemberPage()
                    }
                }
            }
        ).safeShow()
    }

    fun popStackToMemberPage() {
        Timber.d("popStackToMemberPage")
        // Uses a plain intent with no flags set.
        startActivity(Intent(this, NaMemberActivity::class.java))
    }

    private fun showPaymentCompleteDialog(event: AppEvent.PaymentComplete) {
        (
            CommonDialog(this) {
                setTitle("交易成功")
                setMsg("請至交易明細查詢詳細內容。")
                positiveButton("確定") {
                }
            }
        ).safeShow()
    }
}
