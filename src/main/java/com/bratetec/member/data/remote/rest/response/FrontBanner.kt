/*
 * One banner entry of DeviceInfo; image and link stay plain strings, and the Int priority is
 * stored without being applied here.
 */
package com.bratetec.member.data.remote.rest.response

import com.google.gson.annotations.SerializedName

data class FrontBanner (
	@SerializedName("FrontBannerId") val frontBannerId : String,
	@SerializedName("FrontBannerName") val frontBannerName : String,
	@SerializedName("FrontBannerImage") val frontBannerImage : String,
	@SerializedName("Description") val description : String,
	@SerializedName("URL") val url : String,
	@SerializedName("Priority") val priority : Int
)
