/*
 * Card kinds with an integer index, display names and a swap between the two real kinds;
 * fromString and of map codes or indices back, for example of(1) gives D and of(7) gives UNKNOWN.
 */
package com.bratetec.member.domain.model

/**
 * 卡片類型
 */
enum class CardType(val index: Int) {
    UNKNOWN(index = -1),
    L(index = 0),
    D(index = 1),
    ;

    val displayName: String get() = when (this) {
        UNKNOWN -> ""
        L -> "全國加油聯名卡"
        D -> "全國加油大利卡"
    }

    val simpleName: String get() = when (this) {
        UNKNOWN -> ""
        L -> "聯名卡"
        D -> "大利卡"
    }

    /**
     * L and D swap places, while UNKNOWN maps to itself, so an invalid type never becomes a valid
     * one here.
     */
    fun opposite(): CardType {
        return when (this) {
            UNKNOWN -> UNKNOWN
            L -> D
            D -> L
        }
    }

    fun isValid(): Boolean = this != UNKNOWN

    companion object {
        fun fromString(value: String?): CardType {
            return when (value) {
                "L" -> L
                "D" -> D
                else -> UNKNOWN
            }
        }

        fun of(index: Int): CardType {
            return when (index) {
                L.index -> L
                D.index -> D
                else -> UNKNOWN
            }
        }
    }
}
