/*
 * Decrypts a Base64 AES-CBC payload, using the timestamp bytes as the key and a fixed IV, and
 * returns the plaintext as a String.
 */
package com.bratetec.member.utils

import android.util.Base64
import java.security.Key
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object Payment3DSecureAuthResultDecoder {
    private const val TRANSFORMATION = "AES/CBC/PKCS5PADDING"
    private const val ALGORITHM = "AES"
    private const val IV = "0000000000000000"

    fun decode(
        contentEncodedByBase64: String,
        timestamp: String
    ): String {
        val content: ByteArray = Base64.decode(
            /* str = */ contentEncodedByBase64,
            /* flags = */ 0
        )
        val cipher: Cipher = Cipher.getInstance(/* transformation = */ TRANSFORMATION)
        // The timestamp must match the one used for encryption, and its byte length must be a
        // valid AES key size, or init throws.
        val secretKey: Key = SecretKeySpec(/* key = */ timestamp.toByteArray(), /* algorithm = */ ALGORITHM)
        val initVector: AlgorithmParameterSpec = IvParameterSpec(/* iv = */ IV.toByteArray())
        cipher.init(/* opmode = */ Cipher.DECRYPT_MODE,
                    /* key = */ secretKey,
                    /* params = */ initVector)
        // doFinal strips the PKCS5 padding, so a wrong key or damaged data usually fails here with
        // a padding error.
        val decrypted: ByteArray = cipher.doFinal(content)

        // String(bytes) decodes with the platform default charset, which is UTF-8 on Android.
        return String(bytes = decrypted)
    }
}
