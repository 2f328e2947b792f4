/*
 * Builds a 3-D Secure check code by AES-CBC encrypting the request fields joined with no
 * separator. The timestamp bytes serve as the key, and the tails of the mobile number and person
 * id form the IV. getEncodedResult keeps the last 16 characters of the hex ciphertext.
 */
package com.bratetec.member.utils

import com.bratetec.member.data.remote.model.Payment3DSecureAuthBasicData
import java.security.Key
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 ordered fields of the data structure:
 mbrCardNo,
 mbrCardExpiryDate,
 personId,
 mobileNo,
 appId,
 reqDate,
 reqTime.
 */
object Payment3DSecureAuthCheckCodeEncoder {
    private const val TRANSFORMATION = "AES/CBC/PKCS5PADDING"
    private const val ALGORITHM = "AES"

    @JvmStatic
    fun getCipherHexString(data: Payment3DSecureAuthBasicData): String {
        val orderedFieldsText =
            "${data.mbrCardNo}${data.mbrCardExpiryDate}${data.personId}${data.mobileNo}${data.appId}${data.reqDate}${data.reqTime}"
        val cipher: Cipher = Cipher.getInstance(/* transformation = */ TRANSFORMATION)

        // AES accepts only 16, 24 or 32 byte keys, so init throws unless the timestamp encodes to
        // one of those lengths.
        val key: Key =
            SecretKeySpec(/* key = */
                          data.timestamp.toByteArray(),
                          /* algorithm = */
                          ALGORITHM)

        // CBC needs a 16-byte IV, and 10 + 6 characters give that only when both fields are long
        // enough and use single-byte characters.
        val initVector: String =
            data.mobileNo.takeLast(10) + data.personId.takeLast(6)

        val initVectorParameter: AlgorithmParameterSpec =
            IvParameterSpec(/* iv = */ initVector.toByteArray())

        cipher.init(/* opmode = */ Cipher.ENCRYPT_MODE,
                    /* key = */ key,
                    /* params = */ initVectorParameter)

        val encrypted: ByteArray = cipher.doFinal(orderedFieldsText.toByteArray())

        return Hex.encodeHex(/* data = */ encrypted, /* toDigits  = */ false)!!
    }

    fun getEncodedResult(data: Payment3DSecureAuthBasicData): String {
        return getCipherHexString(data).takeLast(16)
    }
}
