/*
 * Wraps a single score value, kept as a string, in a request body.
 */
package com.bratetec.member.data.remote.rest.request

data class ScoreFidoRequestBody(
    val score: String
)
