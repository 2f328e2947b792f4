/*
 * Holds an optional member id and phone number; EMPTY is the instance with both unset.
 */
package com.bratetec.member.domain.model

data class UserInfo (
    val memberId: String? = null,
    val phoneNo: String? = null
) {
    companion object {
        val EMPTY = of(null, null )

        fun of(memberId: String?, phoneNo: String?) =
            UserInfo(memberId, phoneNo)
    }
}
