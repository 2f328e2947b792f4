/*
 * Holds one fixed web URL and tests whether a URL starts with either that value or
 * AppConfig.domain.
 */
package com.bratetec.member.data.remote.rest

import com.bratetec.member.config.AppConfig

enum class AppDomain(val value: String) {

    /**
     * 官網
     */
    WEB("https://www.fuel-member.example/");

    companion object {
        /**
         * A null url gives false, and matching is a case-sensitive prefix test.
         */
        fun containsAppDomain(url: String?): Boolean {
            return listOf(AppConfig.domain, WEB.value)
                .any { url?.startsWith(it) == true }
        }
    }
}
