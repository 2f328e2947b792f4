/*
 * Narrows a list of coupon items by a requested use status. The when has no else branch, so any
 * new UseStatus value must be handled here before this compiles.
 */
package com.bratetec.member.domain.model

import com.bratetec.member.domain.model.coupon.UseStatus

class ValidCouponItemHelper<T : CouponTicketItem> (
    private val rawItems: List<T>
) {
    fun filter(requestUseStatus: UseStatus) =
        rawItems
            .filter { item ->
                when (requestUseStatus) {
                    UseStatus.NOT_USED -> item.expired().not()
                    UseStatus.EXPIRED -> item.useStatus() == UseStatus.NOT_USED.value
                    UseStatus.USED -> true
                }
            }
}
