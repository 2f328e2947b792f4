/*
 * Holds a single process-wide payment flow start page. getStartPage returns null until
 * setStartPage runs, and each later call replaces the previous page.
 */
package com.bratetec.member.domain.model

import com.bratetec.member.domain.model.payment.flow.PaymentFlowPage

import timber.log.Timber

object PaymentFlowStartPoint {
    private var startPage: PaymentFlowPage? = null

    fun setStartPage(page: PaymentFlowPage) {
        Timber.d("setStartPage page=$page")
        startPage = page
    }

    fun getStartPage(): PaymentFlowPage? = startPage
}
