/*
 * Turns a selectable history range into a query window that ends now and starts monthCount months
 * earlier, with both ends formatted for the SOAP request.
 */
package com.bratetec.member.domain.model

import com.bratetec.member.utils.DateTimeFormatUtil
import org.threeten.bp.LocalDateTime

enum class ShoppingHistoryQueryRange(val displayText: String, val monthCount: Long) {
    RECENT_1_MONTH("近一個月", 1),
    RECENT_2_MONTH("近二個月", 2),
    RECENT_3_MONTH("近三個月", 3)
    ;

    fun toQueryDate(): ShoppingHistoryQueryDate {
        val nowDate = LocalDateTime.now()
        // minusMonths clamps to the last valid day, so 31 March minus one month gives 28 or 29
        // February.
        val pastDate = nowDate.minusMonths(monthCount)

        val sPastDate = DateTimeFormatUtil.convertToSoapRequestDatetimeFormat(pastDate)
        val sNowDate = DateTimeFormatUtil.convertToSoapRequestDatetimeFormat(nowDate)

        return ShoppingHistoryQueryDate(sPastDate, sNowDate)
    }
}
