/*
 * Supplies shopping-mileage data for the shopping detail page. The mileage total comes from
 * getShoppingMileageData and is reshaped into CardPointData. History is read with getAppRcpData,
 * so neither call goes through CardPointType.
 */
package com.bratetec.member.feature.shopping_detail.page.shopping_mileage

import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.CardPointData
import com.bratetec.member.domain.model.CardType
import com.bratetec.member.domain.model.ShoppingHistoryData
import com.bratetec.member.domain.model.ShoppingHistoryQueryRange
import com.bratetec.member.feature.shopping_detail.page.ShoppingDetailDataSourceProvider
import io.reactivex.Single

class ShoppingMileageShoppingDetailDataSourceProvider(
    private val apiRepository: ApiRepository
) : ShoppingDetailDataSourceProvider {

    /**
     * Maps the mileage response onto CardPointData: mileage becomes the amount, cardNo and
     * cardType are passed through, and the fourth field is set to an empty string.
     */
    override fun getCardPointData(cardNo: String, cardType: CardType): Single<CardPointData> {
        return apiRepository.getShoppingMileageData(cardNo).map {
            CardPointData(
                it.mileage,
                cardNo,
                cardType,
                ""
            )
        }
    }

    override fun getTransactionHistoryData(
        cardNo: String,
        queryRange: ShoppingHistoryQueryRange
    ): Single<ShoppingHistoryData> {
        // queryRange goes straight to getAppRcpData, and the result is returned unchanged.
        return apiRepository.getAppRcpData(cardNo, queryRange)
    }
}
