/*
 * Wraps a single nullable idNo string as a request payload, allowing null values.
 */
package com.bratetec.member.data.remote.rest.request

data class ReadMemberDataRequest(
    val idNo: String?
)
