/*
 * Seeds the account, fingerprint password and access token the old way, through NaModel and
 * NaApiUtils. It then runs SecretPreferencesMigrator at version 1 into a SecretLocalStorage and
 * checks that each value moved, the version was recorded and the old copies were blanked. A second
 * migrate() at the same version comes after a new account is saved the old way, and it leaves the
 * stored account as it was, so the stored version gates the move.
 */
package com.bratetec.member.data.local

import android.app.Application
import android.content.Context
import com.bratetec.member.model.NaModel
import com.bratetec.member.model.api.NaApiUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tw.com.bratetec.member.encrypt.TinkManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecretPreferencesMigratorTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun movesTheOldPlainPreferencesIntoSecretStorageOnce() {
        NaModel.saveAccount(context, "A123456789")
        NaModel.saveFingerPrintAccountPassword(context, "A123456789", "secret")
        NaApiUtils(context).setAccessToken("token", "A123456789")
        val storage = SecretLocalStorage(context, TinkManager(context, "bratetec_keyset"))

        SecretPreferencesMigrator(context, 1, NaApiUtils(context), storage).migrate()

        assertEquals("A123456789", storage.account)
        assertEquals("secret", storage.fingerPassword)
        assertEquals("token", storage.accessToken)
        // The id number is the one passed with the access token to setAccessToken.
        assertEquals("A123456789", storage.idNo)
        assertEquals(1, storage.version)
        // The old copies are blanked.
        assertEquals("", NaModel.getSavedAccount(context))
        assertNull(NaApiUtils(context).accessToken)

        // Already at the version: a later run moves nothing.
        NaModel.saveAccount(context, "B223456789")
        SecretPreferencesMigrator(context, 1, NaApiUtils(context), storage).migrate()
        assertEquals("A123456789", storage.account)
    }
}
