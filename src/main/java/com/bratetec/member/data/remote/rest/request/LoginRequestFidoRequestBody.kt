package com.bratetec.member.data.remote.rest.request

/**
 * Carries only the FIDO id, which must be non-null.
 */
data class LoginRequestFidoRequestBody(val id: String)
