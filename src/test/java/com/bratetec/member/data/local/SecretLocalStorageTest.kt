/*
 * Checks SecretLocalStorage on a Robolectric application. Values written through one instance land
 * in the "bratetec_secret" preferences without their plain text. A second instance, built over the
 * same TinkManager keyset name, reads them back. After clear(), later instances read the token as
 * empty.
 */
package com.bratetec.member.data.local

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tw.com.bratetec.member.encrypt.TinkManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecretLocalStorageTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun storage() = SecretLocalStorage(context, TinkManager(context, "bratetec_keyset"))

    @Test
    fun keepsStringsEncryptedWithTheStoredKeyset() {
        storage().apply {
            accessToken = "token-1"
            fidoEnabled = true
        }
        val raw = context.getSharedPreferences("bratetec_secret", Context.MODE_PRIVATE)
        // The stored access-token string must not contain the plain token. The !! fails the test
        // if nothing was written under "access_token_new".
        assertFalse(raw.getString("access_token_new", null)!!.contains("token-1"))

        // A new manager reads the keyset back from its preferences and decrypts the value.
        val again = storage()
        assertEquals("token-1", again.accessToken)
        assertEquals(true, again.fidoEnabled)
        // Nothing stored yet reads as empty, id number included.
        assertEquals("", again.idNo)

        again.clear()
        assertEquals("", storage().accessToken)
    }
}
