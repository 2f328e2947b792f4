/*
 * Sealed hierarchy of card point totals in which every variant exposes totalCount and only the
 * refuel and point variants add display details.
 */
package com.bratetec.member.domain.model.ui

/**
 * Subclasses override totalCount in their constructors, so it also takes part in each generated
 * equals, copy and toString.
 */
sealed class CardTotalPointViewState(open val totalCount: Long) {
    data class ShoppingMileage(override val totalCount: Long) : CardTotalPointViewState(totalCount)

    data class RefuelCoin(
        override val totalCount: Long,
        val hintType: HintType
    ) : CardTotalPointViewState(totalCount) {
        enum class HintType {
            DISCOUNT, EXPIRE
        }
    }

    data class DaliPoint(
        override val totalCount: Long,
        val showButtons: Boolean,
        val showExchangeRate: Boolean
    ) : CardTotalPointViewState(totalCount)
}
