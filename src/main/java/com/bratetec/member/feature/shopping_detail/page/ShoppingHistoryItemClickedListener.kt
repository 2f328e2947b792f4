/*
 * Callback for reacting when a shopping history entry is tapped.
 */
package com.bratetec.member.feature.shopping_detail.page

import com.bratetec.member.domain.model.ShoppingHistoryItem

interface ShoppingHistoryItemClickedListener {
    fun onItemClicked(item: ShoppingHistoryItem)
}
