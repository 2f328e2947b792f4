/*
 * Holds fixed app settings: debug off, the API domains, the version name, and the device ID and
 * model. The device ID and model are each read once, on first access.
 */
package com.bratetec.member.config

import android.os.Build
import android.provider.Settings
import com.bratetec.member.NaApplication
import kotlin.jvm.JvmStatic

object AppConfig {

    val isDebug: Boolean
        @JvmStatic
        get() {
            return false
        }

    val domain: String
        @JvmStatic
        get() {
            return "https://api.example/"
        }

    val fMDomain: String
        get() = "https://api.example/"

    val versionName: String
        get() = "8.0.9"

    /**
     * Reads ANDROID_ID through the global application context, so that context must exist before
     * first access.
     */
    val deviceId: String by lazy {
        Settings.Secure.getString(NaApplication.getGlobalContext().contentResolver, Settings.Secure.ANDROID_ID)
    }

    val deviceName: String by lazy {
        Build.MODEL ?: ""
    }

    /**
     * Matches the preference file name that SecretLocalStorage writes to.
     */
    const val SECRET_STORAGE_FILE_NAME = "bratetec_secret"

    const val KEYSET_FILE_NAME = "bratetec_keyset"
}
