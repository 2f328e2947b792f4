/*
 * Defines what a page fragment supplies to the shared shopping detail logic: its page type, hint
 * text, the initial and converted point summary view states, and a history list adapter that
 * reports when its list is empty.
 */
package com.bratetec.member.feature.shopping_detail.page

import com.bratetec.member.domain.model.CardPointData
import com.bratetec.member.domain.model.ui.CardTotalPointViewState

interface IShoppingDetailPageView {

    fun provideShoppingDetailPageType(): ShoppingDetailPage

    fun provideShoppingHistoryHint(): String

    fun getCardTotalPointViewInitState(): CardTotalPointViewState

    fun convertCardPointDataToViewState(cardPointData: CardPointData): CardTotalPointViewState

    fun provideShoppingHistoryAdapter(emptyListListener: ShoppingHistoryAdapter.EmptyListListener): ShoppingHistoryAdapter
}
