/*
 * Keeps account, fingerprint, token, ID and FIDO values in one preference file. Each property is a
 * SecretPreferences delegate, so String values are encrypted on write and decrypted on read, while
 * Int and Boolean values are stored as they are. SecretPreferencesMigrator reads and bumps version
 * to decide whether legacy values still need copying in.
 */
package com.bratetec.member.data.local

import android.content.Context
import org.koin.core.KoinComponent
import tw.com.bratetec.member.encrypt.EncryptManager

class SecretLocalStorage(
    private val context: Context,
    private val encryptManager: EncryptManager
) {

    /**
     * Starts at 0 when nothing is stored, which SecretPreferencesMigrator treats as "legacy values
     * not yet copied".
     */
    var version: Int by preferences(KEY_VERSION, 0)

    var account: String by preferences(KEY_ACCOUNT, DEFAULT_ACCOUNT)

    var fingerAccount: String by preferences(KEY_FINGER_ACCOUNT, DEFAULT_FINGER_ACCOUNT)

    var fingerPassword: String by preferences(KEY_FINGER_PASSWORD, DEFAULT_FINGER_PASSWORD)

    /**
     * Stored under the key "access_token_new", while oldAccessToken below uses "access_token", so
     * the two values never overwrite each other.
     */
    var accessToken: String by preferences(KEY_ACCESS_TOKEN, DEFAULT_ACCESS_TOKEN)

    var oldAccessToken: String by preferences(KEY_ACCESS_TOKEN_OLD, DEFAULT_ACCESS_TOKEN)

    var idNo: String by preferences(KEY_ID_NO, DEFAULT_ID_NO)

    var fidoId: String by preferences(FIDO_ID, DEFAULT_FIDO_ID)

    var fidoEnabled: Boolean by preferences(FIDO_ENABLED, DEFAULT_FIDO_ENABLED)

    /**
     * Passes the same file name the delegates use, so it targets the storage that every property
     * here reads and writes.
     */
    fun clear() {
        Preferences.clear(context,PREFERENCE_NAME)
    }

    /**
     * Each delegate gets its own key plus the shared file name and encryptManager, so all
     * properties go through the same encryption path.
     */
    private fun <T> preferences(name: String, defaultValue: T) =
        SecretPreferences(name, defaultValue,PREFERENCE_NAME, context, encryptManager)

    companion object : KoinComponent {
        private const val PREFERENCE_NAME = "bratetec_secret"

        private const val KEY_VERSION = "version"

        private const val KEY_ACCOUNT = "account"
        private const val KEY_FINGER_ACCOUNT = "finger_account"
        private const val KEY_FINGER_PASSWORD = "finger_password"
        private const val KEY_ACCESS_TOKEN = "access_token_new"

        private const val KEY_ACCESS_TOKEN_OLD = "access_token"
        private const val KEY_ID_NO = "id_no"

        private const val FIDO_ID = "fido_id"
        private const val FIDO_ENABLED = "fido_enabled"

        private const val DEFAULT_ACCOUNT = ""
        private const val DEFAULT_FINGER_ACCOUNT = ""
        private const val DEFAULT_FINGER_PASSWORD = ""
        private const val DEFAULT_ACCESS_TOKEN = ""
        private const val DEFAULT_ID_NO = ""

        private const val DEFAULT_FIDO_ID = ""
        private const val DEFAULT_FIDO_ENABLED = false
    }
}
