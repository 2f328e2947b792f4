/*
 * Checks that the encoder AES/CBC-encrypts the card number, expiry, id, phone, app id, date and
 * time, joined in that order with no separators, and returns the result as upper-case hex. The
 * test decrypts that hex with the same key and IV and compares the plaintext. It then checks that
 * the check code is the hex string's last 16 digits.
 */
package com.bratetec.member.utils

import com.bratetec.member.data.remote.model.Payment3DSecureAuthBasicData
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Test

class Payment3DSecureAuthCheckCodeEncoderTest {

    private val data = Payment3DSecureAuthBasicData(
        mbrCardNo = "1234567890123456",
        mbrCardExpiryDate = "202612",
        personId = "A123456789",
        mobileNo = "0912345678",
        appId = "0000000000000000000000000000abcdef123456",
        reqDate = "20231212",
        reqTime = "101010",
        timestamp = "1702345678901000"
    )

    @Test
    fun encryptsTheOrderedFieldsAndKeepsTheLast16HexDigitsAsCheckCode() {
        val hex = Payment3DSecureAuthCheckCodeEncoder.getCipherHexString(data)
        assertEquals(hex.uppercase(), hex)

        // Key: the timestamp; IV: the last 10 digits of the phone and the last 6 of the id number.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(data.timestamp.toByteArray(), "AES"), IvParameterSpec("0912345678456789".toByteArray()))
        val plain = String(cipher.doFinal(hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()))
        assertEquals("1234567890123456202612A1234567890912345678${data.appId}20231212101010", plain)

        // The fields total 96 bytes, a whole number of AES blocks, so padding adds one full block:
        // 112 bytes, or 224 hex digits, of which the code keeps the last 16.
        assertEquals(hex.takeLast(16), Payment3DSecureAuthCheckCodeEncoder.getEncodedResult(data))
    }
}
