/*
 * Groups the request date, time and card number strings into one request body.
 */
package com.bratetec.member.data.remote.rest.request

data class QueryNotifyHistoryRequestBody(
    val reqDate: String,
    val reqTime: String,
    val cardNo: String
)
