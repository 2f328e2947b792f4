/*
 * Contract for coupon or ticket entries exposing expiry, use status and bonus type.
 */
package com.bratetec.member.domain.model

interface CouponTicketItem {
    fun expired(): Boolean

    fun useStatus(): String

    fun bonusType(): String
}
