/*
 * Exception carrying a fixed message and the underlying cause; the factory methods name the two
 * failure kinds that TinkManager wraps.
 */
package tw.com.bratetec.member.encrypt

class EncryptManagerException(msg: String, throwable: Throwable) :
    Exception(msg, throwable) {
    companion object {
        fun keysetInitFailure(throwable: Throwable): EncryptManagerException {
            return EncryptManagerException("keyset init failure", throwable)
        }

        fun decryptFailure(throwable: Throwable): EncryptManagerException {
            return EncryptManagerException("decrypt failure", throwable)
        }
    }
}
