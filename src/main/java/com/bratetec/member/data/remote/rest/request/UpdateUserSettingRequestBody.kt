package com.bratetec.member.data.remote.rest.request

//update user setting req
data class UpdateUserSettingRequestBody(
    val OilPush: String,
    val CouponPush: String,
    val ActPush: String,
    val FirstCard: String?
)
