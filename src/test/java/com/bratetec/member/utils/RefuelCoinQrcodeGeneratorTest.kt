/*
 * Checks that RefuelCoinQrcodeGenerator AES/CBC-encrypts the card number, coin count and barcode
 * into the QR content, using the card number as the key. It also checks that inputs of the wrong
 * length are refused.
 */
package com.bratetec.member.utils

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class RefuelCoinQrcodeGeneratorTest {

    private val cardNo = "1234567890123456"
    private val barcode = "123456789012345678901234"

    @Test
    fun encryptsCardPaddedCoinsAndBarcodeWithTheCardAsKey() {
        // 123 coins is zero-padded to eight digits, so the plaintext is 16 + 8 + 24 = 48 bytes,
        // exactly three blocks.
        val content = RefuelCoinQrcodeGenerator.generateResult(cardNo, 123, barcode)

        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(cardNo.toByteArray(), "AES"), IvParameterSpec("2935650022958907".toByteArray()))
        assertEquals("${cardNo}00000123$barcode", String(cipher.doFinal(content)))
    }

    @Test
    fun rejectsCardCoinsOrBarcodeOfTheWrongLength() {
        assertThrows(IllegalArgumentException::class.java) { RefuelCoinQrcodeGenerator.generateResult("123", 1, barcode) }
        // 123456789 has nine digits, one more than the eight-digit coin field holds.
        assertThrows(IllegalArgumentException::class.java) { RefuelCoinQrcodeGenerator.generateResult(cardNo, 123456789, barcode) }
        assertThrows(IllegalArgumentException::class.java) { RefuelCoinQrcodeGenerator.generateResult(cardNo, 1, "12") }
    }
}
