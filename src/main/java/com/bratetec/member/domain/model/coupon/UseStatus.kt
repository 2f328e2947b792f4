/*
 * Coupon use states, each pairing a one-letter code with a page index from 0 to 2.
 */
package com.bratetec.member.domain.model.coupon

enum class UseStatus(val value: String, val pageIndex: Int) {
    NOT_USED("N", 0),
    EXPIRED("E", 1),
    USED("U", 2);
}
