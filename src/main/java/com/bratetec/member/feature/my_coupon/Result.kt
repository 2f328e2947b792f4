package com.bratetec.member.feature.my_coupon

import com.bratetec.member.data.remote.rest.response.PaymentQRCodeInfo

/**
 * Holds either the loaded QR code info or the error that ended the request.
 */
private sealed class Result {
    data class Success(val data: PaymentQRCodeInfo) : Result()
    data class Failure(val throwable: Throwable) : Result()
}
