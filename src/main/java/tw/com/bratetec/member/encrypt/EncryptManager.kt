/*
 * Contract for turning plain strings into cipher strings and back.
 */
package tw.com.bratetec.member.encrypt

interface EncryptManager {
    fun encrypt(plainText: String): String

    fun decrypt(cipherText: String): String
}
