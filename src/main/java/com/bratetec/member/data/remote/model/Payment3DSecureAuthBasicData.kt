/*
 * Holds the basic member and request fields for 3D Secure payment authentication, and is
 * Parcelable so it can pass between Android components. create stamps a request from one
 * LocalDateTime, so the date, time and timestamp all agree, and it takes the app ID from the
 * device ID.
 */
package com.bratetec.member.data.remote.model

import android.os.Parcelable
import com.bratetec.member.config.AppConfig
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

@Parcelize
data class Payment3DSecureAuthBasicData(
    // 會員卡卡號
    val mbrCardNo: String,

    // 會員卡有效年月
    val mbrCardExpiryDate: String,

    // 會員身分證號
    val personId: String,

    // 會員手機號碼
    val mobileNo: String,

    // 應用識別號，不足左補0
    val appId: String,

    // 請求日期(8)
    val reqDate: String,

    // 請求時間(6)
    val reqTime: String,

    // 時間戳記毫秒數 * 1000
    val timestamp: String
) : Parcelable {
    companion object {
        fun create(
            userCardNo: String,
            userCardExpireDate: String,
            userIdNo: String,
            userPhone: String
        ): Payment3DSecureAuthBasicData {
            val time = LocalDateTime.now()

            return Payment3DSecureAuthBasicData(
                mbrCardNo = userCardNo,
                mbrCardExpiryDate = userCardExpireDate,
                personId = userIdNo,
                mobileNo = userPhone,
                appId = Formatter.getFormattedAppId(AppConfig.deviceId),
                reqDate = Formatter.getReqDate(time),
                reqTime = Formatter.getReqTime(time),
                timestamp = Formatter.getTimestamp(time)
            )
        }
    }

    object Formatter {

        fun getFormattedAppId(appId: String): String {
            if (appId.isEmpty()) {
                return ""
            }
            // Left-pads the ID to 40 characters with zeros, so "abc" becomes 37 zeros followed by
            // "abc". An empty ID stays empty, and IDs of 40 or more characters are unchanged.
            return appId.padStart(40, '0')
        }

        fun getReqDate(time: LocalDateTime): String {
            return time.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
        }

        fun getReqTime(time: LocalDateTime): String {
            return time.format(DateTimeFormatter.ofPattern("HHmmss"))
        }

        fun getTimestamp(time: LocalDateTime): String {
            // Converts the local time to epoch milliseconds in the device zone, then multiplies by
            // 1000, so the string is in microseconds and always ends in three zeros.
            return (time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() * 1000).toString()
        }

    }
}
