/*
 * Renders text as a QR code bitmap with ZXing. The chosen strategy supplies the encode hints and
 * decides the result when ZXing throws a WriterException; any other exception propagates to the
 * caller.
 */
package com.bratetec.member.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.bratetec.member.domain.model.QRCodeResult
import com.bratetec.member.domain.model.Size
import timber.log.Timber

object QRCodeUtil {
    fun generateQRCode(
        content: String, size: Size, encodeStrategy: QRCodeEncodeStrategy = QRCodeEncodeStrategy.Default
    ): QRCodeResult {
        Timber.d("QRCode content string: %s", content)
        return try {
            val hintMap = encodeStrategy.provideEncodeHintType()
            val bitMatrix: BitMatrix =
                MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size.width, size.height, hintMap)
            val blackColorCode = Color.BLACK
            val whiteColorCode = Color.WHITE
            val bitMatrixHeight = bitMatrix.height
            val bitMatrixWidth = bitMatrix.width

            val pixels = IntArray(bitMatrixWidth * bitMatrixHeight)
            for (y in 0 until bitMatrixHeight) {
                // Pixels are stored row by row, so row y starts at y times the width; in a
                // 200-wide matrix, cell (5, 3) lands at index 605.
                val offset = y * bitMatrixWidth
                for (x in 0 until bitMatrixWidth) {
                    pixels[offset + x] = if (bitMatrix[x, y]) blackColorCode else whiteColorCode
                }
            }
            val qrcodeBitmap =
                Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_8888).also {
                    // The stride equals the width because the array has no padding between rows.
                    it.setPixels(pixels, 0, bitMatrixWidth, 0, 0, bitMatrixWidth, bitMatrixHeight)
                }
            QRCodeResult(
                bitmap = qrcodeBitmap
            )
        } catch (ex: WriterException) {
            Timber.e(ex, "generateQRCode failed. Encoding strategy=$encodeStrategy")
            encodeStrategy.handleEncodeError(
                content, size, ex
            )
        }
    }
}
