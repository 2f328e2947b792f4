/*
 * The JSON key is the property name, Password, with its capital P.
 */
package com.bratetec.member.data.remote.rest.request

data class AuthPaymentPasswordRequestBody(
    val Password: String
)
