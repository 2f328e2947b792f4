package com.bratetec.member.data.remote.model

import android.os.Parcelable

/**
 * Parcelable so it can be passed between Android components. toLogData returns a separate instance
 * for logging, rather than this one.
 */
interface Payment3DSecureAuthConfig : Parcelable {

    // 會員卡卡號
    val mbrCardNo: String

    // 會員卡有效年月
    val mbrCardExpiryDate: String

    // 會員身分證號
    val personId: String

    // 會員手機號碼
    val mobileNo: String

    // 應用識別號
    val appId: String

    // 請求日期(8)
    val reqDate: String

    // 請求時間(6)
    val reqTime: String

    // 時間戳記毫秒數 * 1000
    val timestamp: String

    // 檢查碼
    val checkCode: String

    // 需次確認
    val needConfirm: String

    // 伺服器網址
    val serverUrl: String

    // 取得log資料
    fun toLogData(): Payment3DSecureAuthConfig

}
