/*
 * Holds either the loaded payment QR code info or the error that prevented it.
 */
package com.bratetec.member.feature.payment

import com.bratetec.member.data.remote.rest.response.PaymentQRCodeInfo

internal sealed class Result {
    data class Success(val data: PaymentQRCodeInfo) : Result()
    data class Failure(val throwable: Throwable) : Result()
}
