package com.bratetec.member.data.remote.rest.request

/**
 * Every field is nullable, so a caller may leave any of them unset.
 */
data class MemberDataUpdateRequestBody(
    val idNo: String?,
    val phoneNo: String?,
    val email: String?,
    val county: String?,
    val city: String?,
    val address: String?,
    val Enews: String?,
    val CarrierNo: String?
)
