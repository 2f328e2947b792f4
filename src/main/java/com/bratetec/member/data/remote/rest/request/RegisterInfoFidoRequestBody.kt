package com.bratetec.member.data.remote.rest.request

/**
 * Carries only the verification-code type, which must be non-null.
 */
data class RegisterInfoFidoRequestBody(
    val type: String
)
