/*
 * Request body pairing a notify date and time with a status; all three fields are required.
 */
package com.bratetec.member.data.remote.rest.request

data class MsgStatusListRequestBody(
    val notifyDate: String,
    val notifyTime: String,
    val status: String
)
