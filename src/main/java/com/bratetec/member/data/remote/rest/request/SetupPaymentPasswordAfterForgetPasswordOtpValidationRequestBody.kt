/*
 * Request body carrying only a new payment password, without the current one.
 */
package com.bratetec.member.data.remote.rest.request

data class SetupPaymentPasswordAfterForgetPasswordOtpValidationRequestBody(
    val NewPassword: String
)
