/*
 * Holds a verification code together with its type, both as non-null strings.
 */
package com.bratetec.member.data.remote.rest.request

data class CheckVerifyCodeRequestBody(
    val type: String,
    val verifyCode: String
)
