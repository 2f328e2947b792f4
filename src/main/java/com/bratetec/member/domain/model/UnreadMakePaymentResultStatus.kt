/*
 * Signals whether an unread payment result exists, and carries that MakePaymentResult only when
 * one does.
 */
package com.bratetec.member.domain.model

import com.bratetec.member.data.remote.model.MakePaymentResult

sealed class UnreadMakePaymentResultStatus {
    object NoUnread : UnreadMakePaymentResultStatus()
    data class HasUnread(
        val makePaymentResult: MakePaymentResult
    ) : UnreadMakePaymentResultStatus()
}
