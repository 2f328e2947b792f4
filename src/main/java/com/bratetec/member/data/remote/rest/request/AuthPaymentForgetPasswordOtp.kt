/*
 * Gson writes this as {"VerifyCode": ...}, so renaming the property changes the JSON key.
 */
package com.bratetec.member.data.remote.rest.request

data class AuthPaymentForgetPasswordOtp(
    val VerifyCode: String
)
