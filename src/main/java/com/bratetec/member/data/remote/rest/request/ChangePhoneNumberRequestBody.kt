/*
 * A Gson converter sends phoneNo and verifyCode as keys, named exactly as the properties.
 */
package com.bratetec.member.data.remote.rest.request

data class ChangePhoneNumberRequestBody(

    val phoneNo: String,

    val verifyCode: String
)
