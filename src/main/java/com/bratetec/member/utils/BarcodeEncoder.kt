/*
 * Renders barcode content into a black-and-white ARGB bitmap: ZXing's MultiFormatWriter produces a
 * BitMatrix, each set module becomes a black pixel and each clear one a white pixel, and a UTF-8
 * character-set hint is passed only when the text holds a character above 0xFF.
 */
package com.bratetec.member.utils

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import java.util.EnumMap

object BarcodeEncoder {
    // ARGB 0xFFFFFFFF
    private const val WHITE = -0x1
    // ARGB 0xFF000000
    private const val BLACK = -0x1000000

    @Throws(WriterException::class)
    fun encodeAsBitmap(
        contents: String, format: BarcodeFormat, img_width: Int,
        img_height: Int
    ): Bitmap? {
        var result: BitMatrix
        // hints stays null for text such as "123ABC", so no character set is passed to the writer.
        val hints: MutableMap<EncodeHintType, String?>? = guessAppropriateEncoding(contents)?.let { encoding ->
            EnumMap<EncodeHintType, String?>(EncodeHintType::class.java).apply {
                put(EncodeHintType.CHARACTER_SET, encoding)
            }
        }
        val writer = MultiFormatWriter()
        result = try {
            // An IllegalArgumentException, such as for a format the writer does not support,
            // returns null, while a WriterException propagates to the caller.
            writer.encode(contents, format, img_width, img_height, hints)
        } catch (iae: IllegalArgumentException) {
            // Unsupported format
            return null
        }
        val width = result.width
        val height = result.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            // Row-major layout: pixel (x, y) sits at y * width + x, so (3, 2) in a 10-wide matrix
            // is index 23.
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (result[x, y]) BLACK else WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /**
     * @param contents The contents to encode in the barcode
     * @return The appropriate encoding for the contents, or null if no custom encoding needed
     */
    private fun guessAppropriateEncoding(contents: CharSequence): String? {
        // Very crude at the moment
        for (i in 0 until contents.length) {
            if (contents[i].code > 0xFF) {
                return "UTF-8"
            }
        }
        return null
    }

}
