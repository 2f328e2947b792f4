/*
 * Date formatting helpers for request strings and card expiry display.
 */
package com.bratetec.member.utils

import com.bratetec.member.domain.model.UserCard
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

object DateTimeFormatUtil {
    fun convertToSoapRequestDatetimeFormat(time: LocalDateTime): String {
        // Time of day is dropped; only year, month and day appear, as eight digits.
        return time.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
    }

    fun UserCard.getExpirationDateInMMYY(): String {
        try {
            // A cardExpireDate that is null or not in yyyyMMdd form is logged and yields an empty
            // string.
            val date = LocalDate.parse(cardExpireDate, DateTimeFormatter.ofPattern("yyyyMMdd"))
            return date.format(DateTimeFormatter.ofPattern("MM/yy"))
        } catch (e: Throwable) {
            Timber.e(e)
        }
        return ""
    }
}
