/*
 * Carries the current and replacement payment password, which Gson writes under the JSON keys
 * Password and NewPassword.
 */
package com.bratetec.member.data.remote.rest.request

import com.google.gson.annotations.SerializedName

data class ResetPaymentPasswordRequestBody(
    @SerializedName("Password")
    val oldPassword: String,

    @SerializedName("NewPassword")
    val newPassword: String
)
