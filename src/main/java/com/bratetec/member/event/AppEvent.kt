/*
 * App events: a completed payment with its station and receipt or transaction number, a failed
 * payment with an error code, or no event.
 */
package com.bratetec.member.event

import com.bratetec.member.domain.model.PaymentFailedErrorCode

sealed class AppEvent {
    data class PaymentComplete(val stationNo: String, val receiptNoOrTransactionNo: String) : AppEvent()

    data class PaymentFailed(val paymentFailedErrorCode: PaymentFailedErrorCode) : AppEvent()

    object None : AppEvent()
}
