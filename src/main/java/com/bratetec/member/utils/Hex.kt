package com.bratetec.member.utils

object Hex {

    /**
     * Two hex digits per byte, upper case unless toLowerCase; {0x0A, 0xFF} gives "0AFF".
     */
    @JvmStatic
    fun encodeHex(data: ByteArray, toLowerCase: Boolean): String {
        val format = if (toLowerCase) "%02x" else "%02X"
        return data.joinToString(separator = "") { format.format(it) }
    }
}
