/*
 * Shows shopping-mileage history rows and reports row clicks. The inherited ShoppingHistoryAdapter
 * holds the items. onCreateViewHolder attaches one click handler per row that finds the clicked
 * item by position and passes it to itemClickedListener. The nested holder fills each row from a
 * ShoppingHistoryItem.ShoppingMileage, and its arrow marks the rows that the page fragment treats
 * as clickable.
 */
package com.bratetec.member.feature.shopping_detail.page.shopping_mileage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bratetec.member.domain.model.ReceiptStatus
import com.bratetec.member.domain.model.ShoppingHistoryItem
import com.bratetec.member.domain.model.ui.UnitType
import com.bratetec.member.feature.shopping_detail.page.ShoppingHistoryAdapter
import com.bratetec.member.feature.shopping_detail.page.ShoppingHistoryItemClickedListener
import com.bratetec.member.feature.shopping_detail.page.ShoppingHistoryViewHolder
import com.bratetec.member.utils.UnitFormatter
import kotlin.LazyThreadSafetyMode
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.ItemShoppingHistoryShoppingMileageBinding

class ShoppingMileageShoppingHistoryAdapter(
    emptyListListener: EmptyListListener
) : ShoppingHistoryAdapter(emptyListListener) {
    /**
     * The page fragment sets this after building the adapter. While it is null, clicks are
     * ignored.
     */
    var itemClickedListener: ShoppingHistoryItemClickedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingMileageShoppingHistoryViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_shopping_history_shopping_mileage, parent, false)
        val holder = ShoppingMileageShoppingHistoryViewHolder(itemView)

        // The handler is set once per holder, not on each bind. It reads the holder's position at
        // click time, so it finds the current item after the list changes.
        itemView.setOnClickListener {
            val adapterPosition = holder.adapterPosition
            // RecyclerView reports NO_POSITION for a holder that has no valid position, for
            // example after its item is removed. Such clicks are dropped so that no lookup is made
            // with a bad index.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                itemClickedListener?.onItemClicked(getShoppingHistoryItem(adapterPosition))
            }
        }

        return holder
    }

    class ShoppingMileageShoppingHistoryViewHolder(view: View) : ShoppingHistoryViewHolder(view) {
        private val binding by lazy(LazyThreadSafetyMode.NONE) { ItemShoppingHistoryShoppingMileageBinding.bind(itemView) }

        /**
         * Any item that is not ShoppingMileage returns without changes, so a recycled row keeps
         * its earlier content.
         */
        override fun bindItem(item: ShoppingHistoryItem) {
            when (item) {
                is ShoppingHistoryItem.ShoppingMileage -> {
                    binding.apply {
                        tvStation.text = item.station
                        tvDatetime.text = item.getDisplayDatetime()

                        // The two strings are joined with no separator, so prodName "A" and
                        // displayText "B" show as "AB".
                        tvSource.text = item.prodName + item.receiptStatus.displayText
                        tvAmount.text = UnitFormatter.format(item.amount, UnitType.YUAN)

                        // The arrow appears only for receipts that are not INVALID, the same rule
                        // the fragment uses before it navigates.
                        imgArrow.isVisible = (item.receiptStatus != ReceiptStatus.INVALID)
                        // Hides the divider only on the row at position 0, as read when the row is
                        // bound.
                        divider.isVisible = (adapterPosition != 0)
                    }
                }
                else -> { return }
            }
        }
    }
}
