/*
 * Wraps a single non-null verification code as the whole request value.
 */
package com.bratetec.member.data.remote.rest.request

data class RegisterRequestFidoRequestBody(
    val verifyCode: String
)
