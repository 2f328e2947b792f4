/*
 * Maps each bonus kind to its one-letter code string, e.g. COUPON to "C".
 */
package com.bratetec.member.domain.model.coupon

enum class BonusType(val value: String) {
    COUPON("C"),
    POINT_TICKET("P");
}
