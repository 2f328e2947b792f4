/*
 * Supplies refuel-coin data for the shopping detail page by passing calls to ApiRepository with
 * the point type fixed to CardPointType.REFUEL_COIN. Each method returns the repository's Single
 * as is, so threading and errors come from the repository.
 */
package com.bratetec.member.feature.shopping_detail.page.refuel_coin

import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.CardPointData
import com.bratetec.member.domain.model.CardPointType
import com.bratetec.member.domain.model.CardType
import com.bratetec.member.domain.model.ShoppingHistoryData
import com.bratetec.member.domain.model.ShoppingHistoryQueryRange
import com.bratetec.member.feature.shopping_detail.page.ShoppingDetailDataSourceProvider
import io.reactivex.Single

class RefuelCoinShoppingDetailDataSourceProvider(
    private val apiRepository: ApiRepository
) : ShoppingDetailDataSourceProvider {

    /**
     * The cardType argument is ignored. The query always uses the REFUEL_COIN point type, whatever
     * card type the caller passes.
     */
    override fun getCardPointData(cardNo: String, cardType: CardType): Single<CardPointData> {
        return apiRepository.getCardPointData(cardNo, CardPointType.REFUEL_COIN)
    }

    /**
     * queryRange goes to getQryTransData unchanged, together with the same fixed REFUEL_COIN type.
     */
    override fun getTransactionHistoryData(cardNo: String, queryRange: ShoppingHistoryQueryRange): Single<ShoppingHistoryData> {
        return apiRepository.getQryTransData(cardNo, CardPointType.REFUEL_COIN, queryRange)
    }
}
