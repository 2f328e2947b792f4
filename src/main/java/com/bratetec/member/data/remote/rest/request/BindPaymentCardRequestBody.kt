/*
 * Gson writes these private fields under their exact names. Without serializeNulls it leaves out a
 * null promoteSttnCode or BankName. NeededConfirm is sent as true unless a value is passed.
 */
package com.bratetec.member.data.remote.rest.request

data class BindPaymentCardRequestBody(

    private val CardNumber: String,

    private val CardToken: String,

    private val DeviceName: String,

    private val MemberCardNo: String,

    private val MemberCardType: String,

    private val CardExpiryDate: String,

    private val promoteSttnCode: String?,

    private val BankName: String?,

    private val NeededConfirm: Boolean = true
)
