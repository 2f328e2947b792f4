/*
 * Gson model whose only field is the DeviceInfo object from the config response.
 */
package com.bratetec.member.data.remote.rest.response

import com.google.gson.annotations.SerializedName

data class SystemConfigInfo(
    @SerializedName("DeviceInfo")
    val deviceInfo: DeviceInfo,
)
