/*
 * Holds a required phone number and an optional promoteSttnCode; the factory accepts only a
 * non-null code.
 */
package com.bratetec.member.data.remote.rest.request

data class RequestRegisterPhoneVerifyCodeRequestBody(
    val phoneNo: String,
    val promoteSttnCode:String?
) {
    companion object {
        fun create(
            phoneNo: String,
            promoteSttnCode:String
        ): RequestRegisterPhoneVerifyCodeRequestBody {
            return RequestRegisterPhoneVerifyCodeRequestBody(
                phoneNo = phoneNo,
                promoteSttnCode = promoteSttnCode.takeIf { it.isNotEmpty() }
            )
        }
    }

}
