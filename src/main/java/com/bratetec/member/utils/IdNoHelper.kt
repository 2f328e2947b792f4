/*
 * For member type "C" in any letter case the id gets an "ID" prefix; otherwise idNo is returned
 * unchanged.
 */
package com.bratetec.member.utils

object IdNoHelper {
    fun getId(memberType: String?, idNo: String?): String? {
        return if ("C".equals(memberType, ignoreCase = true)) {
            "ID$idNo"
        } else {
            idNo
        }
    }
}
