/*
 * Groups four user and card string fields into one immutable value with data-class equality.
 */
package com.bratetec.member.domain.model

data class PaymentCardSetupInfo(
    val userIdNo: String,
    val userPhone: String,
    val userCardNo: String,
    val userCardExpireDate: String,
)
