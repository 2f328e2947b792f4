/*
 * Encrypts and decrypts strings with AES-256-GCM through Google Tink, keeping the keyset in a
 * SharedPreferences file protected by an Android Keystore master key. The constructor registers
 * AEAD support, loads or creates the keyset and obtains the Aead primitive, so construction must
 * succeed before encrypt or decrypt can be called. Ciphertext travels as Base64 text, so decrypt
 * first decodes Base64 and then runs AEAD decryption.
 */
package tw.com.bratetec.member.encrypt

import android.content.Context
import android.util.Base64
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import java.nio.charset.Charset
import java.security.GeneralSecurityException

class TinkManager(context: Context, prefFileName: String) : EncryptManager {
    companion object {
        /**
         * Decryption must pass the same empty associated data that encryption used, or
         * authentication fails.
         */
        private val EMPTY_ASSOCIATED_DATA = ByteArray(0)
    }

    private val keysetHandle: KeysetHandle
    private val aead: Aead

    init {
        AeadConfig.register()
        keysetHandle = try {
            AndroidKeysetManager.Builder()
                .withSharedPref(
                    context,
                    "bratetec_keyset",
                    prefFileName
                )
                .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
                .withMasterKeyUri("android-keystore://bratetec")
                .build().keysetHandle
        } catch (e: Throwable) {
            // Only protobuf parse failures of the stored keyset are wrapped; any other error is
            // rethrown unchanged.
            throw when (e) {
                is InvalidProtocolBufferException -> EncryptManagerException.keysetInitFailure(e)
                else -> e
            }
        }
        aead = keysetHandle.getPrimitive(Aead::class.java)
    }

    private fun base64Encode(bytes: ByteArray): String {
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    private fun base64Decode(text: String): ByteArray {
        return Base64.decode(text, Base64.DEFAULT)
    }

    override fun encrypt(plainText: String): String {
        val cipherText = aead.encrypt(plainText.toByteArray(), EMPTY_ASSOCIATED_DATA)
        return base64Encode(cipherText)
    }

    override fun decrypt(cipherText: String): String {
        val decodeText = base64Decode(cipherText)
        val decryptedText = try {
            aead.decrypt(decodeText, EMPTY_ASSOCIATED_DATA)
        } catch (e: Throwable) {
            // Tag or key mismatches surface as GeneralSecurityException and become decryptFailure;
            // Base64 errors from the decode above fall outside this try.
            throw when (e) {
                is GeneralSecurityException -> EncryptManagerException.decryptFailure(e)
                else -> e
            }
        }
        return String(decryptedText, Charset.defaultCharset())
    }
}
