/*
 * Point kinds, each tied to a fixed bonus identifier string.
 */
package com.bratetec.member.domain.model

enum class CardPointType(val bonusId: String) {
    REFUEL_COIN("3200000032"),
    DALI_POINT("3100000001"),
}
