/*
 * It is written with the lowercase camelCase keys email and verifyCode, unlike the wallet bodies.
 */
package com.bratetec.member.data.remote.rest.request

data class ChangeEmailRequestBody(

    val email: String,

    val verifyCode: String
)
