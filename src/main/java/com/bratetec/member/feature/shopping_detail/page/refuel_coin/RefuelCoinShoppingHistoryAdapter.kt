/*
 * Shows refuel-coin history rows in a list. The inherited ShoppingHistoryAdapter keeps the items
 * and the empty-list listener, and this subclass only inflates the refuel-coin row layout. The
 * nested holder fills that row from ShoppingHistoryItem.RefuelCoin items.
 */
package com.bratetec.member.feature.shopping_detail.page.refuel_coin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bratetec.member.domain.model.ShoppingHistoryItem
import com.bratetec.member.domain.model.ui.UnitType
import com.bratetec.member.feature.shopping_detail.page.ShoppingHistoryAdapter
import com.bratetec.member.feature.shopping_detail.page.ShoppingHistoryViewHolder
import com.bratetec.member.utils.UnitFormatter
import kotlin.LazyThreadSafetyMode
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.ItemShoppingHistoryRefuelCoinBinding

class RefuelCoinShoppingHistoryAdapter(
   emptyListListener: EmptyListListener
) : ShoppingHistoryAdapter(emptyListListener) {

    /**
     * Inflates with attachToRoot set to false, because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RefuelCoinShoppingHistoryViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_shopping_history_refuel_coin, parent, false)
        return RefuelCoinShoppingHistoryViewHolder(itemView)
    }

    class RefuelCoinShoppingHistoryViewHolder(view: View) : ShoppingHistoryViewHolder(view) {

        /**
         * The binding is created on the holder's first bindItem call and reused after that.
         * LazyThreadSafetyMode.NONE skips the lock, so reads must not race across threads.
         */
        private val binding by lazy(LazyThreadSafetyMode.NONE) { ItemShoppingHistoryRefuelCoinBinding.bind(itemView) }

        /**
         * Any item that is not RefuelCoin returns without touching the views, so a recycled row
         * keeps whatever it showed before.
         */
        override fun bindItem(item: ShoppingHistoryItem) {
            when (item) {
                is ShoppingHistoryItem.RefuelCoin -> {
                    binding.apply {
                        tvStation.text = item.station
                        tvDatetime.text = item.datetime

                        tvSource.text = item.procedure
                        // pointCount is formatted with UnitType.M, not the YUAN unit that the
                        // mileage rows use.
                        tvAmount.text = UnitFormatter.format(item.pointCount, UnitType.M)
                        // A null or empty productCode hides tvAmountSource.
                        tvAmountSource.isVisible = !item.productCode.isNullOrEmpty()
                        // orEmpty turns a null productCode into empty text, so a reused row never
                        // keeps an old code.
                        tvAmountSource.text = item.productCode.orEmpty()

                        // Reads adapterPosition at bind time, so only the row at position 0 loses
                        // its divider.
                        divider.isGone = (adapterPosition == 0)
                    }
                }
                else -> { return }
            }
        }
    }
}
