/*
 * Turns a payment result into an app event. Success becomes a completion event, and failure
 * becomes a failure event with a mapped error code. Any exception thrown while converting is
 * logged and yields None.
 */
package com.bratetec.member.event

import com.bratetec.member.data.remote.model.MakePaymentResult
import com.bratetec.member.domain.model.PaymentFailedErrorCode
import timber.log.Timber

object AppEventConverter {
    @JvmStatic
    fun convert(makePaymentResult: MakePaymentResult): AppEvent {
        return try {
            if (makePaymentResult.success) {
                // A null or empty receipt number falls back to the transaction number, and to an
                // empty string if that is null too.
                val receiptNo = makePaymentResult.receiptNo.takeUnless { it.isNullOrEmpty() } ?: (makePaymentResult.transactionNo ?: "")
                // checkNotNull throws on a null station number, and the catch below turns that
                // into None.
                AppEvent.PaymentComplete(checkNotNull(makePaymentResult.stationNo), receiptNo)
            } else {
                // Null or unrecognised error codes map to UNKNOWN.
                val code = when (makePaymentResult.errorCode) {
                    "qrcode_expired" -> PaymentFailedErrorCode.QRCODE_EXPIRED
                    "qrcode_reused" -> PaymentFailedErrorCode.QRCODE_REUSED
                    "transaction_failed" -> PaymentFailedErrorCode.TRANSACTION_FAILED
                    "unknown" -> PaymentFailedErrorCode.UNKNOWN
                    else -> PaymentFailedErrorCode.UNKNOWN
                }
                AppEvent.PaymentFailed(code)
            }
        } catch (e: Exception) {
            Timber.e(e)
            AppEvent.None
        }
    }
}
