/*
 * Each featured member-centre button pairs an icon drawable with a label string. Declaration order
 * here does not set display order, because MemberCenterButtonGroupConfig lists buttons in its own
 * order.
 */
package com.bratetec.member.domain.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import tw.com.bratetec.member.R

/**
 * The resource annotations let lint flag an id of the wrong resource type passed for either field.
 */
enum class MemberFeaturedButton(
    @DrawableRes val imgRes: Int,
    @StringRes val stringRes: Int
) {
    EVENT(
        imgRes = R.drawable.ic_member_button_event,
        stringRes = R.string.member_page_center_button_event
    ),
    COUPON(
        imgRes = R.drawable.ic_member_button_coupon,
        stringRes = R.string.member_page_center_button_coupon
    ),
    REFUEL_EXCHANGE_GIFT(
        imgRes = R.drawable.ic_member_button_refuel_exchange_gift,
        stringRes = R.string.member_page_center_button_refuel_exchange_gift
    ),
    REFUEL_COIN_DISCOUNT(
        imgRes = R.drawable.ic_member_button_refuel_coin_discount,
        stringRes = R.string.member_page_center_button_refuel_coin_discount
    ),
    /**
     * MemberCenterButtonGroupConfig puts this in the first slot only when fidoSupport is true.
     */
    FIDO_ENTRANCE(
        imgRes = R.drawable.ic_member_button_fido,
        stringRes = R.string.member_page_center_button_fido
    ),
    /**
     * Takes the first slot in place of FIDO_ENTRANCE when fidoSupport is false.
     */
    PAYMENT_ENTRANCE(
        imgRes = R.drawable.ic_member_button_pay,
        stringRes = R.string.member_page_center_button_payment_entrance
    ),
    PAYMENT_CONFIG(
        imgRes = R.drawable.ic_member_button_pay_setting,
        stringRes = R.string.member_page_center_button_payment_config
    ),
    MALL(
        imgRes = R.drawable.icon_member_button_mall,
        stringRes = R.string.member_page_center_button_mall
    ),
    PARKING_AUTO_CHARGE(
        imgRes = R.drawable.ic_member_button_parking_auto_charge,
        stringRes = R.string.member_page_center_button_parking_auto_charge
    )
}
