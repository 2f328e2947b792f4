/*
 * Sets up the shopping-mileage tab of the shopping detail screen on top of
 * ShoppingDetailPageFragment. It gives the page type, hint and mileage view states. It also wires
 * row clicks to the host: onAttach saves the host as IShoppingDetailView, and the adapter's click
 * listener asks that host to open a receipt's detail page.
 */
package com.bratetec.member.feature.shopping_detail.page.shopping_mileage

import android.content.Context
import com.bratetec.member.domain.model.CardPointData
import com.bratetec.member.domain.model.ReceiptStatus
import com.bratetec.member.domain.model.ShoppingHistoryItem
import com.bratetec.member.domain.model.ui.CardTotalPointViewState
import com.bratetec.member.feature.shopping_detail.IShoppingDetailView
import com.bratetec.member.feature.shopping_detail.page.ShoppingDetailPage
import com.bratetec.member.feature.shopping_detail.page.ShoppingDetailPageFragment
import com.bratetec.member.feature.shopping_detail.page.ShoppingHistoryAdapter
import com.bratetec.member.feature.shopping_detail.page.ShoppingHistoryItemClickedListener

class ShoppingDetailShoppingMileagePageFragment : ShoppingDetailPageFragment() {
    /**
     * Stays null when the host context does not implement IShoppingDetailView. In that case row
     * clicks do nothing.
     */
    private var shoppingDetailView: IShoppingDetailView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? IShoppingDetailView)?.let {
            shoppingDetailView = it
        }
    }

    override fun provideShoppingDetailPageType() = ShoppingDetailPage.SHOPPING_MILEAGE

    /**
     * The click listener is set right after the adapter is built, so the adapter's item clicks
     * reach it.
     */
    override fun provideShoppingHistoryAdapter(emptyListListener: ShoppingHistoryAdapter.EmptyListListener): ShoppingMileageShoppingHistoryAdapter {
        val adapter = ShoppingMileageShoppingHistoryAdapter(emptyListListener)
        adapter.itemClickedListener = object : ShoppingHistoryItemClickedListener {
            override fun onItemClicked(item: ShoppingHistoryItem) {
                // Only ShoppingMileage items whose receiptStatus is not INVALID open the receipt
                // detail page. This matches the rows where the adapter shows imgArrow.
                if (item is ShoppingHistoryItem.ShoppingMileage
                    && item.receiptStatus != ReceiptStatus.INVALID)
                {
                    // Passes the row's stationNo and receiptNoOrTransactionNo to the host, which
                    // does the navigation.
                    shoppingDetailView?.navigateToReceiptDetailPage(item.stationNo, item.receiptNoOrTransactionNo)
                }
            }
        }
        return adapter
    }

    override fun provideShoppingHistoryHint() = "消費里程明細於消費後 48 小時更新\n實際資料以本公司系統為準"

    /**
     * Shows 0 mileage until the card point data is loaded.
     */
    override fun getCardTotalPointViewInitState() = CardTotalPointViewState.ShoppingMileage(0)

    override fun convertCardPointDataToViewState(cardPointData: CardPointData) =
        CardTotalPointViewState.ShoppingMileage(cardPointData.amount)
}
