/*
 * Wraps a single non-null qrid string as the whole payload.
 */
package com.bratetec.member.data.remote.rest.request

data class LoginAuthConfirmFIDORequestBody(val qrid: String)
