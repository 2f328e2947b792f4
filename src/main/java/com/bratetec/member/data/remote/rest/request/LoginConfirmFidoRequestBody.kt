/*
 * Pairs a non-null qrid with a non-null id in one payload.
 */
package com.bratetec.member.data.remote.rest.request

data class LoginConfirmFidoRequestBody(val qrid: String, val id: String)
