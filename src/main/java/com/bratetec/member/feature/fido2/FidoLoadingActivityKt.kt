@file:JvmName("FidoLoadingActivityKt")

package com.bratetec.member.feature.fido2

/**
 * Extra key. Its value must be "REFUEL_COIN" or "SHOPPING_MILEAGE".
 */
const val SHOPPING_DETAIL_PAGE = "shoppingDetailPage"
