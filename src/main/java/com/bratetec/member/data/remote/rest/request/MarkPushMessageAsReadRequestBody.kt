/*
 * Wraps one non-null MessageLogId string as the entire payload.
 */
package com.bratetec.member.data.remote.rest.request

data class MarkPushMessageAsReadRequestBody(
        val MessageLogId: String
)
