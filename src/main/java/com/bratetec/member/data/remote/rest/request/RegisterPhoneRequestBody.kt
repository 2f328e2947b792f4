/*
 * Holds a verification code and a phone number, both required, plus an optional idNo.
 */
package com.bratetec.member.data.remote.rest.request

data class RegisterPhoneRequestBody(
    val verifyCode: String,
    val phoneNo: String,
    val idNo: String?
)
