/*
 * Lists unit labels, each with the text shown before or after an amount.
 */
package com.bratetec.member.domain.model.ui

enum class UnitType(val prefixOrSuffix: String) {
    DOLLAR_SIGN("$"),
    M("M"),
    P("P"),
    YUAN("元"),
    POINT("點"),
}
