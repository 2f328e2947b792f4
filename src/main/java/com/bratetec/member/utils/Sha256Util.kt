package com.bratetec.member.utils

import java.security.MessageDigest

object Sha256Util {

    /**
     * SHA-256 of the UTF-8 bytes as 64 lower-case hex digits, the form the server compares
     * passwords in.
     */
    @JvmStatic
    fun stringToSha256(text: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
        return Hex.encodeHex(digest, true)
    }
}
