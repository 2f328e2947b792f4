/*
 * Builds display text for an amount with its unit. The unit's prefixOrSuffix goes before the text
 * for DOLLAR_SIGN and after it for every other type, and then a span shrinks the unit to half
 * size. The Long overload adds comma grouping first and then takes the String path.
 */
package com.bratetec.member.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import com.bratetec.member.domain.model.ui.UnitType
import com.bratetec.member.extension.formatNumberWithComma

object UnitFormatter {

    fun format(inputString: String, unitType: UnitType): SpannableString {
        var formattedString = inputString

        val unitString = unitType.prefixOrSuffix

        formattedString = when (unitType) {
            UnitType.DOLLAR_SIGN,
            -> {
                unitString + formattedString
            }
            UnitType.M,
            UnitType.P,
            UnitType.YUAN,
            UnitType.POINT,
            -> {
                formattedString + unitString
            }
        }

        // indexOf returns the first match, so if the amount text itself contains the unit string,
        // the span is placed there instead.
        val startPos = formattedString.indexOf(unitString)
        if (startPos == -1) {
            return SpannableString(inputString)
        }

        val stringWithUnit = SpannableString(formattedString)
        val sizeSpan = RelativeSizeSpan(0.5f)
        // The span covers one character starting at startPos, so a one-character unit shrinks
        // whole, while a longer unit shrinks only its first character.
        stringWithUnit.setSpan(sizeSpan, startPos, startPos + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return stringWithUnit
    }

    fun format(value: Long, unitType: UnitType): SpannableString {
        val formattedString = value.formatNumberWithComma()
        return format(formattedString, unitType)
    }

}
