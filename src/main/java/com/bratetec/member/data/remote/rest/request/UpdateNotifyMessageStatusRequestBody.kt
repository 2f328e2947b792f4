/*
 * Sends a card's list of message status entries, stamped with request date and time strings.
 */
package com.bratetec.member.data.remote.rest.request

data class UpdateNotifyMessageStatusRequestBody(
    val reqDate: String,
    val reqTime: String,
    val cardNo: String,
    val msgStatusList: List<MsgStatusListRequestBody>
)
