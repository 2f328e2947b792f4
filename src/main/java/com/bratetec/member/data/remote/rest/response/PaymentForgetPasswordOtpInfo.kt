/*
 * Gson model mapping the JSON field ExpiresIn to an integer countdown in seconds.
 */
package com.bratetec.member.data.remote.rest.response

import com.google.gson.annotations.SerializedName

data class PaymentForgetPasswordOtpInfo(
    @SerializedName("ExpiresIn") val countdownSeconds: Int
)
