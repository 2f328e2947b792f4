/*
 * Pairs a password with an idNo; either may be null.
 */
package com.bratetec.member.data.remote.rest.request

data class ResetPasswordRequestBody(
    val password: String?,
    val idNo: String?
)
