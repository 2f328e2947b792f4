/*
 * Lists each default request header as an enum constant with its name and value. Values are
 * getters, so they are recomputed on every read rather than fixed once. Only AUTHORIZATION
 * overrides isValid, which lets the helper drop it while no token is available.
 */
package com.bratetec.member.network.header

import android.os.Build
import com.bratetec.member.base.GlobalData
import com.bratetec.member.config.AppConfig
import com.bratetec.member.extension.toBearerToken
import java.util.UUID

enum class RequestHeader
{
    AUTHORIZATION
    {
        override val key: String
            get() = "Authorization"

        override val value: String
            get()
            {
                // A null token yields an empty string, which isValid treats as absent.
                val accessToken = GlobalData.accessToken ?: return ""
                val bearerToken = accessToken.toBearerToken()

                if (bearerToken.isNullOrEmpty()) return ""
                return bearerToken
            }


        override fun isValid(): Boolean
        {
            // This reads the getter, so the token is converted again each time validity is
            // checked.
            return value.isNotEmpty()
        }
    },
    OS
    {
        override val key: String
            get() = "os"

        override val value: String
            get() = "android"
    },
    VERSION
    {
        override val key: String
            get() = "version"

        override val value: String
            get() = AppConfig.versionName
    },
    X_DEVICE_ID
    {
        override val key: String
            get() = "X-DEVICE-ID"

        override val value: String
            get() = AppConfig.deviceId
    },
    USER_AGENT
    {
        override val key: String
            get() = "User-Agent"

        override val value: String
            get()
            {
                val versionName = AppConfig.versionName
                val systemVersion = Build.VERSION.RELEASE
                val vendor = Build.MANUFACTURER
                val deviceModel = AppConfig.deviceName

                // For example "bratetec/1.0.0 (android; 13; <manufacturer>, <model>)".
                return "bratetec/$versionName (android; $systemVersion; $vendor, $deviceModel)"

            }
    },
    X_REQUEST_ID
    {
        override val key: String
            get() = "X-REQUEST-ID"

        // Each read gives a fresh random UUID, so every request gets its own ID, since the header
        // list is rebuilt per request.
        override val value: String
            get() = UUID.randomUUID().toString()
    };

    abstract val key: String
    abstract val value: String

    open fun isValid(): Boolean = true
}
