/*
 * Reports a push token with the OS release, app version, and device maker and model; create fills
 * these device fields from Build and AppConfig.
 */
package com.bratetec.member.data.remote.rest.request

import android.os.Build
import com.bratetec.member.config.AppConfig

data class UpdatePushTokenRequestBody(
    val PushToken: String,
    val platform: String,
    val APPVER: String?,
    val DEVICE: String
) {
    companion object {

        fun create(pushToken: String?): UpdatePushTokenRequestBody {
            return UpdatePushTokenRequestBody(
                PushToken = if (pushToken.isNullOrEmpty()) "-" else pushToken,
                platform = "Android ${Build.VERSION.RELEASE}",
                APPVER = AppConfig.versionName,
                DEVICE = "${Build.MANUFACTURER} ${Build.MODEL}"
            )
        }

    }
}
