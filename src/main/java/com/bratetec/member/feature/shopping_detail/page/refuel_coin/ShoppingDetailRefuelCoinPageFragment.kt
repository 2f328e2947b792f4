/*
 * Sets up the refuel-coin tab of the shopping detail screen. It plugs a page type, a row adapter,
 * a fixed hint text and point-state builders into ShoppingDetailPageFragment.
 */
package com.bratetec.member.feature.shopping_detail.page.refuel_coin

import com.bratetec.member.domain.model.CardPointData
import com.bratetec.member.domain.model.ui.CardTotalPointViewState
import com.bratetec.member.feature.shopping_detail.page.ShoppingDetailPage
import com.bratetec.member.feature.shopping_detail.page.ShoppingDetailPageFragment
import com.bratetec.member.feature.shopping_detail.page.ShoppingHistoryAdapter

class ShoppingDetailRefuelCoinPageFragment : ShoppingDetailPageFragment() {
    override fun provideShoppingDetailPageType() = ShoppingDetailPage.REFUEL_COIN

    override fun provideShoppingHistoryAdapter(emptyListListener: ShoppingHistoryAdapter.EmptyListListener): RefuelCoinShoppingHistoryAdapter {
        return RefuelCoinShoppingHistoryAdapter(emptyListListener)
    }

    /**
     * A fixed two-line hint, split by the \n.
     */
    override fun provideShoppingHistoryHint() = "加油幣明細於消費後 5 天內更新\n實際資料以本公司系統為準"

    /**
     * Shows 0 with the EXPIRE hint until the card point data arrives.
     */
    override fun getCardTotalPointViewInitState() =
        CardTotalPointViewState.RefuelCoin(0, CardTotalPointViewState.RefuelCoin.HintType.EXPIRE)

    /**
     * Copies amount into the view state. The hint type is EXPIRE here as well, so it never depends
     * on the data.
     */
    override fun convertCardPointDataToViewState(cardPointData: CardPointData) =
        CardTotalPointViewState.RefuelCoin(cardPointData.amount, CardTotalPointViewState.RefuelCoin.HintType.EXPIRE)


}
