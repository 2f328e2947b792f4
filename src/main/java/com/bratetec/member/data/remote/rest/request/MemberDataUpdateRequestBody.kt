/*
 * Carries member profile fields for a data update request body.
 */
package com.bratetec.member.data.remote.rest.request

/**
 * Every field is nullable and defaults to null, so callers pass only the fields they set.
 */
data class MemberDataUpdateRequestBody(
    val idNo: String? = null,
    val phoneNo: String? = null,
    val email: String? = null,
    val county: String? = null,
    val city: String? = null,
    val address: String? = null,
    val Enews: String? = null,
    val CarrierNo: String? = null
)
