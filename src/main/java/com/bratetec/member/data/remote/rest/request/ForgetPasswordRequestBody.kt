/*
 * Bundles an account number, member type and id number, all nullable, built through create.
 */
package com.bratetec.member.data.remote.rest.request

import com.bratetec.member.utils.IdNoHelper

data class ForgetPasswordRequestBody(val accountNo: String?, val memberType:String?, val idNo: String?) {

    companion object {
        /**
         * Stores idNo only after IdNoHelper.getId transforms it using memberType.
         */
        fun create(accountNo: String?, memberType: String?, idNo: String?): ForgetPasswordRequestBody {
            return ForgetPasswordRequestBody(accountNo, memberType, IdNoHelper.getId(memberType, idNo))
        }
    }
}
