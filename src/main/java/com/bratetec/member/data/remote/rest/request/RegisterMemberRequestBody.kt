/*
 * Carries the member-registration fields as one immutable value. Every field is nullable, so a
 * partly filled form can still be built. The companion factory copies each argument into the
 * property of the same name.
 */
package com.bratetec.member.data.remote.rest.request

data class RegisterMemberRequestBody(
    val idNo: String?,
    val name: String?,
    val birthday: String?,
    val password1: String?,
    val password2: String?,
    val verifyCode: String?,
    val phoneNo:String?,
    val county:String?,
    val city:String?,
    val promoteSttnCode:String?
) {
    companion object {
        /**
         * Passes every argument through unchanged, nulls included, so calling it gives the same
         * result as calling the constructor directly.
         */
        fun create(
            idNo: String?,
            name: String?,
            birthday: String?,
            password1: String?,
            password2: String?,
            verifyCode: String?,
            phoneNo:String?,
            county:String?,
            city:String?,
            promoteSttnCode:String?
        ): RegisterMemberRequestBody {
            return RegisterMemberRequestBody(
                idNo = idNo,
                name = name,
                birthday = birthday,
                password1 = password1,
                password2 = password2,
                verifyCode = verifyCode,
                phoneNo = phoneNo,
                county = county,
                city = city,
                promoteSttnCode=promoteSttnCode
            )
        }
    }
}
