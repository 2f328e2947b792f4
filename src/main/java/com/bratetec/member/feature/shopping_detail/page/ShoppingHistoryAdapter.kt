/*
 * Base RecyclerView adapter holding the shopping history list, where subclasses supply the view
 * holders and each bound position passes its item to the holder's bindItem. updateData replaces
 * the whole list, redraws all rows and then tells the listener whether the list is now empty.
 */
package com.bratetec.member.feature.shopping_detail.page

import androidx.recyclerview.widget.RecyclerView

import com.bratetec.member.domain.model.ShoppingHistoryItem

abstract class ShoppingHistoryAdapter(
    protected val emptyListListener: EmptyListListener
) : RecyclerView.Adapter<ShoppingHistoryViewHolder>() {

    protected val items = mutableListOf<ShoppingHistoryItem>()

    override fun onBindViewHolder(holder: ShoppingHistoryViewHolder, position: Int) {
        holder.bindItem(getShoppingHistoryItem(position))
    }

    override fun getItemCount(): Int = items.size

    open fun updateData(items: List<ShoppingHistoryItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
        emptyListListener.onDataEmpty(this.items.isEmpty())
    }

    protected fun getShoppingHistoryItem(position: Int): ShoppingHistoryItem {
        return items[position]
    }

    fun interface EmptyListListener {
        fun onDataEmpty(isEmpty: Boolean)
    }
}
