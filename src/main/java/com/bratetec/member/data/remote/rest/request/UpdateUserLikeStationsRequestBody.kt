package com.bratetec.member.data.remote.rest.request

//update user like station's req
data class UpdateUserLikeStationsRequestBody(
    val StationId: String?,
    val AddRemove: String
)
