/*
 * Gives each shopping detail page its own source for card point totals and transaction history.
 * Both calls return RxJava Singles, and the Factory picks the implementation for a page.
 */
package com.bratetec.member.feature.shopping_detail.page

import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.CardPointData
import com.bratetec.member.domain.model.CardType
import com.bratetec.member.domain.model.ShoppingHistoryData
import com.bratetec.member.domain.model.ShoppingHistoryQueryRange
import com.bratetec.member.feature.shopping_detail.page.refuel_coin.RefuelCoinShoppingDetailDataSourceProvider
import com.bratetec.member.feature.shopping_detail.page.shopping_mileage.ShoppingMileageShoppingDetailDataSourceProvider
import io.reactivex.Single

interface ShoppingDetailDataSourceProvider {

    fun getCardPointData(cardNo: String, cardType: CardType): Single<CardPointData>

    fun getTransactionHistoryData(
        cardNo: String,
        queryRange: ShoppingHistoryQueryRange,
    ): Single<ShoppingHistoryData>

    object Factory {

        fun create(
            page: ShoppingDetailPage,
            apiRepository: ApiRepository,
        ): ShoppingDetailDataSourceProvider {
            // The when is used as a return value over the enum, so it must cover every constant.
            // Adding a page will not compile until it gets a branch here.
            return when (page) {
                ShoppingDetailPage.SHOPPING_MILEAGE -> ShoppingMileageShoppingDetailDataSourceProvider(apiRepository)
                ShoppingDetailPage.REFUEL_COIN -> RefuelCoinShoppingDetailDataSourceProvider(
                    apiRepository
                )
            }
        }
    }
}
