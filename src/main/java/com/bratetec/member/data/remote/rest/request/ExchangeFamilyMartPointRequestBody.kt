/*
 * Every field accepts null except Qty, which is a non-null String rather than a number.
 */
package com.bratetec.member.data.remote.rest.request

data class ExchangeFamilyMartPointRequestBody(
    val CardNo: String?,
    val CardType: String?,
    val IdNo: String?,
    val ProdCatNo: String?,
    val Qty: String,
    val FamilyToken: String?,
)
