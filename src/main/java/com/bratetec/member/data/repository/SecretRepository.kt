/*
 * Wraps the secret local storage with typed accessors for the account, the fingerprint
 * credentials, the tokens, the id number and the FIDO state. Construction runs the preferences
 * migrator, which Koin injects with version 1, so stored values are migrated before any accessor
 * is used. The token, id and FIDO id getters turn an empty stored string into null, while the
 * account and fingerprint getters return the stored string as it is.
 */
package com.bratetec.member.data.repository

import com.bratetec.member.data.local.SecretLocalStorage
import com.bratetec.member.data.local.SecretPreferencesMigrator
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

class SecretRepository(
    private val secretLocalStorage: SecretLocalStorage
) : KoinComponent {

    /**
     * Koin's inject is lazy, so the migrator is resolved, and receives the version parameter, only
     * when init first touches it.
     */
    private val secretPreferencesMigrator: SecretPreferencesMigrator by inject {
        parametersOf(SECRET_PREFERENCES_VERSION)
    }

    val account: String
        get() = secretLocalStorage.account

    fun saveAccount(account: String) {
        secretLocalStorage.account = account
    }

    val fingerprintAccount: String
        get() = secretLocalStorage.fingerAccount

    fun saveFingerprintAccount(account: String) {
        secretLocalStorage.fingerAccount = account
    }

    val fingerprintPassword: String
        get() = secretLocalStorage.fingerPassword

    fun saveFingerprintPassword(password: String) {
        secretLocalStorage.fingerPassword = password
    }

    /**
     * An empty stored string means no token, and callers get null instead.
     */
    val accessToken: String?
        get() = secretLocalStorage.accessToken.takeIf { it.isNotEmpty() }

    fun saveAccessToken(accessToken: String) {
        secretLocalStorage.accessToken = accessToken
    }

    val oldAccessToken: String?
        get() = secretLocalStorage.oldAccessToken.takeIf { it.isNotEmpty() }

    /**
     * Clears the token by writing an empty string, which oldAccessToken then reports as null.
     */
    fun cleanOldAccessToken() {
        secretLocalStorage.oldAccessToken = ""
    }

    val idNo: String?
        get() = secretLocalStorage.idNo.takeIf { it.isNotEmpty() }

    fun saveIdNo(idNo: String) {
        secretLocalStorage.idNo = idNo
    }

    val fidoId: String?
        get() = secretLocalStorage.fidoId.takeIf { it.isNotEmpty() }

    fun saveFidoId(fidoId: String) {
        secretLocalStorage.fidoId = fidoId
    }

    var isFidoEnabled: Boolean
        get() = secretLocalStorage.fidoEnabled
        set(value) {
            secretLocalStorage.fidoEnabled = value
        }

    /**
     * Runs at construction, so each new instance migrates the stored preferences on the thread
     * that creates it.
     */
    init {
        secretPreferencesMigrator.migrate()
    }

    companion object {
        const val SECRET_PREFERENCES_VERSION = 1
    }
}
