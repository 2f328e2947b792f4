/*
 * Base view holder for history rows, where each subclass fills its view from one item in bindItem.
 */
package com.bratetec.member.feature.shopping_detail.page

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bratetec.member.domain.model.ShoppingHistoryItem

abstract class ShoppingHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bindItem(item: ShoppingHistoryItem)
}
