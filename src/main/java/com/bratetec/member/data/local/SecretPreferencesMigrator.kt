/*
 * Moves secrets from the old plain storage into SecretLocalStorage, one version step per call. It
 * checks the stored version against the target, does the step's work, adds one to the version, and
 * calls itself again until the target is reached.
 */
package com.bratetec.member.data.local

import android.content.Context
import com.bratetec.member.model.NaModel
import com.bratetec.member.model.api.NaApiUtils

class SecretPreferencesMigrator(
    private val context: Context,
    private val version: Int,
    private val naApiUtils: NaApiUtils,
    private val secretLocalStorage: SecretLocalStorage
) {

    /**
     * Synchronized so concurrent callers cannot both run the copy-and-wipe step from version 0.
     */
    @Synchronized
    fun migrate() {
        val currentVersion = secretLocalStorage.version
        // Ends the recursion once the stored version reaches the target.
        if (currentVersion >= version) {
            return
        }

        // Only the step from 0 copies and clears legacy values. Any other step below the target
        // just bumps the version.
        if (currentVersion == 0) {

            // Store to encrypted preference
            val account = NaModel.getSavedAccount(context)
            val fingerAccount = NaModel.getSavedFingerPrintAccount(context)
            val fingerPassword = NaModel.getSavedFingerPrintPassword(context)
            val accessToken = naApiUtils.accessToken
            val idNo = naApiUtils.idNo

            secretLocalStorage.apply {
                this.account = account
                this.fingerAccount = fingerAccount
                this.fingerPassword = fingerPassword
                this.accessToken = accessToken ?: ""
                this.idNo = idNo ?: ""
            }

            // Clear origin preference
            NaModel.saveAccount(context, "")
            NaModel.saveFingerPrintAccountPassword(context, "", "")
            naApiUtils.setAccessToken("", "")
        }

        // For example, stored 0 and target 2 copy the data, set version 1, recurse, set version 2,
        // recurse again, and return.
        secretLocalStorage.version = secretLocalStorage.version + 1
        migrate()
    }
}
