/*
 * Pairs a new password with an old one; either may be null.
 */
package com.bratetec.member.data.remote.rest.request

data class ReplacePasswordRequestBody(
    val newPassword: String?,
    val oldPassword: String?
)
