/*
 * Converts member card records from two API response shapes into UserCard values. Both convertFrom
 * overloads route each record through createUserCard and then drop any card that fails isValid.
 */
package com.bratetec.member.domain.model

import com.bratetec.member.data.remote.rest.response.MemberCard
import com.bratetec.member.model.api.entity.MemberLevelsObj

data class UserCard(
    val cardNo: String,
    val cardType: CardType,
    val cardOrg: CardOrg,
    val cardExpireDate: String
) {
    /**
     * True only when both the card type and the card organisation pass their own checks.
     */
    fun isValid(): Boolean =
        cardType.isValid() && cardOrg.isValid()

    companion object {

        @JvmStatic
        fun convertFrom(memberLevelsObj: MemberLevelsObj): List<UserCard> {
            // A missing Data block or level list gives an empty result instead of an error.
            val memberLevels = memberLevelsObj.Data?.MemberLevels ?: emptyList()

            return memberLevels.map {
                createUserCard(
                    cardNo = it.CardNo,
                    cardType = it.CardType,
                    cardOrg = it.CardOrg,
                    cardExpiredDate = it.CardExpiredDate
                )
            }.filter {
                it.isValid()
            }
        }

        fun convertFrom(memberCards: List<MemberCard>) =
            memberCards.map {
                createUserCard(
                    cardNo = it.cardNo,
                    cardType = it.cardType,
                    cardOrg = it.cardOrg,
                    cardExpiredDate = it.cardExpireDate
                )
            }.filter {
                it.isValid()
            }

        // The !! on number and expiry throws for any record that lacks them, which ends the whole
        // conversion before filtering could drop that record.
        private fun createUserCard(cardNo: String?, cardType: String?, cardOrg: String?, cardExpiredDate: String?) = UserCard(
            cardNo = cardNo!!,
            cardType = CardType.fromString(cardType),
            cardOrg = CardOrg.fromString(cardOrg),
            cardExpireDate = cardExpiredDate!!
        )
    }
}
