/*
 * Gson-mapped payment response: a success flag plus station, receipt and transaction numbers and
 * an error code, each of which may be null.
 */
package com.bratetec.member.data.remote.model

import com.google.gson.annotations.SerializedName

data class MakePaymentResult(
    val success: Boolean,

    @SerializedName("station_no")
    val stationNo: String?,

    @SerializedName("receipt_no")
    val receiptNo: String?,

    @SerializedName("trans_no")
    val transactionNo: String?,

    @SerializedName("error_code")
    val errorCode: String?,
)
