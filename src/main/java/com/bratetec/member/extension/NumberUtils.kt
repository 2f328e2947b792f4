/*
 * Number helpers for dp-to-pixel conversion with the system display density, comma grouping, fixed
 * decimals and an approximate cash label.
 */
@file:JvmName("NumberUtils")

package com.bratetec.member.extension

import android.content.res.Resources
import com.bratetec.member.domain.model.CardPointType
import com.bratetec.member.utils.CashUnitConverter
import java.text.DecimalFormat
import kotlin.math.roundToInt

fun Int.dp(): Int {
    val metrics = Resources.getSystem().displayMetrics
    // Rounds to the nearest pixel, so 3.dp() at density 2.75 gives 8.25, which becomes 8.
    return (this * metrics.density).roundToInt()
}

fun Float.dp(): Int {
    val metrics = Resources.getSystem().displayMetrics
    return (this * metrics.density).roundToInt()
}

fun Long.approxCashFormat(cardPointType: CardPointType): String {
    val cash: Long = CashUnitConverter.convertToCash(this, cardPointType)
    return "= 約現金${cash.formatNumberWithComma()}元"
}

fun Number.formatNumberWithComma(): String {
    // The pattern groups thousands and shows no fraction digits, so 1234567 becomes 1,234,567.
    val decimalFormat = DecimalFormat("###,###")
    return decimalFormat.format(this)
}

/**
 * Uses the default locale, so 3.14159.pointDigits(2) gives 3.14.
 */
fun Double.pointDigits(digits: Int): String = "%.${digits}f".format(this)
