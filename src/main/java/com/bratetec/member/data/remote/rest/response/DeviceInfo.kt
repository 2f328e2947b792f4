/*
 * Gson fills two credit-card binding flags and a banner list; banners keep JSON order, since
 * nothing here sorts them by priority.
 */
package com.bratetec.member.data.remote.rest.response

import com.google.gson.annotations.SerializedName

data class DeviceInfo (
	@SerializedName("HasBeenBoundCreditCardOnAnotherDevice") val hasBeenBoundCreditCardOnAnotherDevice : Boolean,
	@SerializedName("HasBeenBoundCreditCardOnAnotherDeviceBigPoint") val hasBeenBoundCreditCardOnAnotherDeviceBigPoint : Boolean,
	@SerializedName("FrontBanners") val frontBanners : List<FrontBanner>
)
