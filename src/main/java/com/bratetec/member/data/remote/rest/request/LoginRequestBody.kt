/*
 * Carries login credentials, an optional station code and an extended flag; create normalizes the
 * code.
 */
package com.bratetec.member.data.remote.rest.request

data class LoginRequestBody(
        val accountNo: String?,
        val password: String?,
        val promoteSttnCode: String?,
        val isExtended: Boolean
) {

    companion object {

        /**
         * An empty promoteSttnCode becomes null, so "" and null yield equal bodies.
         */
        fun create(accountNo: String?, password: String?, promoteSttnCode: String?, isExtended: Boolean): LoginRequestBody {
            return LoginRequestBody(
                    accountNo, password, if (promoteSttnCode.isNullOrEmpty()) null else promoteSttnCode, isExtended
            )
        }
    }
}
