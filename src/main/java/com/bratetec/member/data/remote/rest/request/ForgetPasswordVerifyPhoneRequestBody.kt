/*
 * Holds a verification code, id number and account number, each nullable.
 */
package com.bratetec.member.data.remote.rest.request

data class ForgetPasswordVerifyPhoneRequestBody(val verifyCode: String?, val idNo: String?, val accountNo: String?)
