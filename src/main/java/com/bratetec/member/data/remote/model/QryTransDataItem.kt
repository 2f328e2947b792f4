/*
 * Holds one point transaction record and converts it into a shopping history entry, choosing the
 * subtype by card point type. Both subtypes receive the same fields. Date and time are joined into
 * one display string, which is empty when either part is too short.
 */
package com.bratetec.member.data.remote.model

import com.bratetec.member.domain.model.CardPointType
import com.bratetec.member.domain.model.ShoppingHistoryItem
import timber.log.Timber

data class QryTransDataItem(
    val cardPointType: CardPointType,
    val station: String,
    val date: String,
    val time: String,
    val procedure: String,
    val pointCount: Long,
    val productCode: String?,
) {
    /**
     * The when is an expression, so it must cover every CardPointType value; adding a new value
     * stops this from compiling until a branch is added.
     */
    fun toShoppingHistoryItem(): ShoppingHistoryItem {
        return when (cardPointType) {
            CardPointType.REFUEL_COIN -> ShoppingHistoryItem.RefuelCoin(
                station = station,
                datetime = this.getDisplayDatetime(),
                procedure = procedure,
                pointCount = pointCount,
                productCode = productCode
            )
            CardPointType.DALI_POINT -> ShoppingHistoryItem.DaliPoint(
                station = station,
                datetime = this.getDisplayDatetime(),
                procedure = procedure,
                pointCount = pointCount,
                productCode = productCode
            )
        }
    }

    // Formats "yyyyMMdd" + "HHmmss" as "yyyy/MM/dd HH:mm:ss"; empty on malformed input
    fun getDisplayDatetime(): String {
        return try {
            // Trimming removes surrounding whitespace before slicing. Only length is checked,
            // through the substring calls, not digits. For example, date "12345678" and time
            // "123456" give "1234/56/78 12:34:56", and any characters past the eighth or sixth are
            // ignored.
            val dateString = date.trim()
            val timeString = time.trim()
            @Suppress("SpellCheckingInspection")
            val datetime = "${dateString.substring(0, 4)}/${dateString.substring(4, 6)}/${dateString.substring(6, 8)} " +
                    "${timeString.substring(0, 2)}:${timeString.substring(2, 4)}:${timeString.substring(4, 6)}"
            datetime
        } catch (e: Throwable) {
            // Because Throwable is caught, a date under 8 characters or a time under 6 is logged
            // and turned into "" instead of reaching the caller.
            Timber.e(e, "getDisplayDatetime failed")
            ""
        }
    }
}
