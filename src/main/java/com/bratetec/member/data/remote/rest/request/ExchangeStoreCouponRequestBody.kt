/*
 * Takes the same card and product fields as the normal exchange body, plus Name, Phone and three
 * separate address lines, and every field is a required non-null string.
 */
package com.bratetec.member.data.remote.rest.request

data class ExchangeStoreCouponRequestBody(
        val CardNo: String,
        val CardType: String,
        val IdNo: String,
        val ProductId: String,
        val ProductQty: String,
        val Name: String,
        val Phone: String,
        val Address1: String,
        val Address2: String,
        val Address3: String
)
