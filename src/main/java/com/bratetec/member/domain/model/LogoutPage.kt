/*
 * Three page values, with NOT_DEFINED alongside LOCATION and OIL_PRICE.
 */
package com.bratetec.member.domain.model

enum class LogoutPage {
    NOT_DEFINED, LOCATION, OIL_PRICE
}
