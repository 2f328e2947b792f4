/*
 * Keeps the page to show after logout in memory, defaulting to OIL_PRICE; a NOT_DEFINED request is
 * ignored and the previous target stays.
 */
package com.bratetec.member.utils

import com.bratetec.member.domain.model.LogoutPage

object LogoutPageManager {
    private var targetPage: LogoutPage = LogoutPage.OIL_PRICE

    @JvmStatic
    fun recordLogoutTargetPage(page: LogoutPage) {
        if (page == LogoutPage.NOT_DEFINED) {
            return
        }
        targetPage = page
    }

    @JvmStatic
    fun getLogoutTargetPage(): LogoutPage {
        return targetPage
    }
}
