/*
 * Each main page carries a display label and two drawable resource ids, one for the normal state
 * and one for the active state. Declaration order fixes each entry's ordinal and the order
 * values() returns.
 */
package com.bratetec.member.domain.model

import tw.com.bratetec.member.R

enum class MainPage(
    val text: String,
    val normalRes: Int,
    val activeRes: Int
) {
    MEMBER(
        text = "首頁",
        normalRes = R.drawable.ic_tab_homepage,
        activeRes = R.drawable.ic_tab_homepage_clicked
    ),
    MEMBER_CARD(
        text = "會員卡",
        normalRes = R.drawable.ic_tab_membercard,
        activeRes = R.drawable.ic_tab_membercard_clicked
    ),
    /**
     * The same drawable is used for normalRes and activeRes, so this entry's icon does not change
     * between states.
     */
    DALI_PAY(
        text = "大利PAY",
        normalRes = R.drawable.ic_tab_pay,
        activeRes = R.drawable.ic_tab_pay
    ),
    LOCATION(
        text = "據點",
        normalRes = R.drawable.ic_tab_location,
        activeRes = R.drawable.ic_tab_location_active
    ),
    OIL_PRICE(
        text = "油價",
        normalRes = R.drawable.ic_tab_oil_price,
        activeRes = R.drawable.ic_tab_oil_price_active
    )
}
