/*
 * Wraps one non-null phone number as the whole request value.
 */
package com.bratetec.member.data.remote.rest.request

data class RequestChangePhoneNumberVerifyCodeRequestBody(
    val phoneNo: String
)
