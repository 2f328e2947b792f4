/*
 * Request body carrying a card number's notify token and token status, with the request date and
 * time.
 */
package com.bratetec.member.data.remote.rest.request

data class NotifyTokenRequestBody(
    val reqDate: String,
    val reqTime: String,
    val cardNo: String,
    val notifyToken: String,
    val tokenStatus: String
)
