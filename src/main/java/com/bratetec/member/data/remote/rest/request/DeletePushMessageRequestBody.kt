/*
 * Wraps a single non-null MessageLogId string and gets equals, hashCode and copy from being a data
 * class.
 */
package com.bratetec.member.data.remote.rest.request

data class DeletePushMessageRequestBody(
        val MessageLogId: String
)
