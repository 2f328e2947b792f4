/*
 * Member card parsed from JSON; some property names differ from keys, e.g. cardNo reads
 * CardNumber, totalPoints reads TotalPoint, and only cardName is nullable.
 */
package com.bratetec.member.data.remote.rest.response

import com.google.gson.annotations.SerializedName

data class MemberCard (
	@SerializedName("CardNumber") val cardNo: String,
	@SerializedName("CardExpiredDate") val  cardExpireDate: String,
	@SerializedName("CardType") val  cardType: String,
	@SerializedName("CardOrganization") val cardOrg: String,
	@SerializedName("CardName") val cardName: String?,
	@SerializedName("TotalPoint") val totalPoints: Long,
	@SerializedName("RenewCardFlag") val renewCardFlag: String
)
