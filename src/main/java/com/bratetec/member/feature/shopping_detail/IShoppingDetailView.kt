/*
 * Lets a shopping detail page ask its host screen to open a receipt's details.
 */
package com.bratetec.member.feature.shopping_detail

interface IShoppingDetailView {

    fun navigateToReceiptDetailPage(stationNo: String, receiptNoOrTransactionNo: String)
}
