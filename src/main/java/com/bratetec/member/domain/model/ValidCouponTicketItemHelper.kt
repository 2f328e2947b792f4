/*
 * Narrows member ticket products in three passes: matching bonus type, then the requested use
 * status, then card type. The two-argument filter passes CardType.UNKNOWN, which turns the
 * card-type pass off.
 */
package com.bratetec.member.domain.model

import com.bratetec.member.domain.model.coupon.BonusType
import com.bratetec.member.domain.model.coupon.UseStatus
import com.bratetec.member.model.api.entity.MemberProdTicketListObj
import timber.log.Timber

class ValidCouponTicketItemHelper<T : MemberProdTicketListObj.MemberProduct> (
    private val rawItems: List<T>
) {
    fun filter(requestBonusType: BonusType, requestUseStatus: UseStatus) =
        filter(requestBonusType, requestUseStatus, CardType.UNKNOWN)

    fun filter(requestBonusType: BonusType, requestUseStatus: UseStatus, requestCardType: CardType?): List<T> =
        rawItems
            .filter {
                requestBonusType.value == it.bonusType()
            }
            .filter{
                when (requestUseStatus) {
                    UseStatus.NOT_USED -> it.expired().not()
                    UseStatus.EXPIRED -> it.useStatus() == UseStatus.NOT_USED.value
                    UseStatus.USED -> true
                }
            }
            .filter {
                // Logs both sides of the card-type comparison at debug level, once for every item
                // that reaches this pass.
                Timber.d("[filter]item.CardType: %s", it.CardType)
                Timber.d("[filter]requestCardType.toString(): %s", requestCardType.toString())
                // Items with no CardType always pass, and so does every item when the request is
                // UNKNOWN. Otherwise the stored string must equal the requested type's toString
                // text.
                if (requestCardType == CardType.UNKNOWN || it.CardType == null) {
                    true
                } else {
                    it.CardType == requestCardType.toString()
                }
            }
}
