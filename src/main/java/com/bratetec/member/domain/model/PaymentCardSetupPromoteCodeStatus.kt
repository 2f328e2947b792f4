/*
 * Classifies a promote code by length alone, through the of factory: an empty or three-character
 * code gives Valid, and any other length gives Invalid.
 */
package com.bratetec.member.domain.model

sealed class PaymentCardSetupPromoteCodeStatus {
    data class Valid internal constructor(val promoteCode: String) :
        PaymentCardSetupPromoteCodeStatus()

    object Invalid : PaymentCardSetupPromoteCodeStatus()

    companion object {
        const val LENGTH = 3

        fun of(promoteCode: String): PaymentCardSetupPromoteCodeStatus {
            return when (promoteCode.length) {
                // For example, "" and "ABC" give Valid, while "AB" gives Invalid.
                0, LENGTH -> Valid(promoteCode)
                else -> Invalid
            }
        }
    }
}
