/*
 * Pairs a required qrid string with an optional promoteCode in one request body.
 */
package com.bratetec.member.data.remote.rest.request

data class RegisterConfirmFidoRequestBody(
    val qrid: String,
    val promoteCode: String?
)
