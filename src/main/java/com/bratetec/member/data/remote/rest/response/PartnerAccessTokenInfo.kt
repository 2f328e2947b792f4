/*
 * Holds the partner access token string read from JSON key "AccessToken".
 */
package com.bratetec.member.data.remote.rest.response

import com.google.gson.annotations.SerializedName

data class PartnerAccessTokenInfo (
	@SerializedName("AccessToken") val accessToken : String
)
