/*
 * Builds bank results as the bank page would, by encrypting JSON and Base64-encoding it, then
 * hands them to Payment3DSecureAuthResultData.create with the same timestamp. A successful result
 * must yield its token and bank name. A non-success code, an empty object and unreadable text must
 * each raise their own Payment3DSecureAuthFailureException subtype.
 */
package com.bratetec.member.utils

import android.app.Application
import android.util.Base64
import com.bratetec.member.data.remote.model.Payment3DSecureAuthResultData
import com.bratetec.member.domain.model.Payment3DSecureAuthFailureException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Robolectric supplies android.util.Base64 here, and the test runs under a plain Application
 * rather than the app's own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Payment3DSecureAuthResultTest {

    private val timestamp = "1702345678901000"

    // What the bank page posts back as npcPayRet: AES/CBC with the timestamp as key and a zero IV.
    private fun bankResult(json: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        // The 16-character timestamp gives a 16-byte key, so this is AES-128.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(timestamp.toByteArray(), "AES"), IvParameterSpec("0000000000000000".toByteArray()))
        return Base64.encodeToString(cipher.doFinal(json.toByteArray()), Base64.DEFAULT)
    }

    @Test
    fun decodesAndParsesASuccessfulResult() {
        val result = Payment3DSecureAuthResultData.create(
            bankResult("""{"respCode":"00","cardToken":"TOKEN","bankName":"Bank","creditCardNo":"4111"}"""),
            timestamp
        )
        assertEquals("TOKEN", result.cardToken)
        assertEquals("Bank", result.bankName)
    }

    @Test
    fun rejectsFailedEmptyAndUnreadableResults() {
        // Code 51, unlike the 00 of the success case, must throw, and the exception carries both
        // the code and the parsed result.
        val failed = assertThrows(Payment3DSecureAuthFailureException.SecureAuthNotSuccessException::class.java) {
            Payment3DSecureAuthResultData.create(bankResult("""{"respCode":"51","cardToken":"TOKEN","fwReason":"declined"}"""), timestamp)
        }
        assertEquals("51", failed.respCode)
        // The result kept for the report is masked.
        assertEquals("[Filter]", failed.result.cardToken)
        assertEquals("declined", failed.result.fwReason)

        assertThrows(Payment3DSecureAuthFailureException.EmptyJsonResultFailureException::class.java) {
            Payment3DSecureAuthResultData.create(bankResult("{}"), timestamp)
        }
        // Text that is not JSON still decrypts but then fails parsing, which is a different
        // failure from a valid but empty object.
        assertThrows(Payment3DSecureAuthFailureException.ParseAuthResultFailureException::class.java) {
            Payment3DSecureAuthResultData.create(bankResult("not json"), timestamp)
        }
    }
}
