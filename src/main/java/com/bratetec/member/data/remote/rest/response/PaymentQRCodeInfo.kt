/*
 * Gson model mapping a QR code string, a coin quantity and an ExpiresIn countdown, with both
 * numbers read as Long.
 */
package com.bratetec.member.data.remote.rest.response

import com.google.gson.annotations.SerializedName

data class PaymentQRCodeInfo(
    @SerializedName("QRCode") val qrcode: String,
    @SerializedName("CoinQuantity") val refuelCoinCount: Long,
    @SerializedName("ExpiresIn") val countdownSeconds: Long
)
