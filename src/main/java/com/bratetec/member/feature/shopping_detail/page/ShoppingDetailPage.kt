/*
 * Identifies each shopping detail page by its tab index, which matches the activity's fragment
 * order.
 */
package com.bratetec.member.feature.shopping_detail.page

enum class ShoppingDetailPage(val position: Int) {

    SHOPPING_MILEAGE(0),
    REFUEL_COIN(1),

}
