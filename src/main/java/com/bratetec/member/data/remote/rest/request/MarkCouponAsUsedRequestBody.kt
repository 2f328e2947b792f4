/*
 * Holds a coupon Id and UseStatus, plus an optional BonusType.
 */
package com.bratetec.member.data.remote.rest.request

data class MarkCouponAsUsedRequestBody(val Id: String, val UseStatus: String, val BonusType: String?)
