/*
 * Models one shopping history row as one of three variants. Each variant supplies
 * getDisplayDatetime, so callers can list mixed rows with a timestamp without checking which
 * variant a row is.
 */
package com.bratetec.member.domain.model

sealed class ShoppingHistoryItem {
    abstract fun getDisplayDatetime(): String

    data class ShoppingMileage(
        val station: String,
        val stationNo: String,
        val receiptNoOrTransactionNo: String,
        val date: String,
        val time: String,
        val amount: Long,
        val prodName: String,
        val receiptStatus: ReceiptStatus
    ): ShoppingHistoryItem() {
        override fun getDisplayDatetime(): String {
            // Trims both parts before joining them with one space, so " 0102" and "1030 " become
            // "0102 1030".
            return "${date.trim()} ${time.trim()}"
        }
    }

    data class RefuelCoin(
        val station: String,
        val datetime: String,
        val procedure: String,
        val pointCount: Long,
        val productCode: String?
    ): ShoppingHistoryItem() {
        override fun getDisplayDatetime(): String {
            // Returns the stored string unchanged, with no trimming, unlike ShoppingMileage.
            return datetime
        }
    }

    data class DaliPoint(
        val station: String,
        val datetime: String,
        val procedure: String,
        val pointCount: Long,
        val productCode: String?
    ): ShoppingHistoryItem() {
        override fun getDisplayDatetime(): String {
            return datetime
        }
    }
}
