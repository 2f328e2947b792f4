/*
 * Two-state toggle for the history panel, where switch returns the opposite state, so calling it
 * twice restores the starting state.
 */
package com.bratetec.member.feature.shopping_detail.page

enum class ShoppingHistoryPanelState {
    COLLAPSED {
        override fun switch(): ShoppingHistoryPanelState {
            return EXPANDED
        }
    },
    EXPANDED {
        override fun switch(): ShoppingHistoryPanelState {
            return COLLAPSED
        }
    };

    abstract fun switch(): ShoppingHistoryPanelState
}
