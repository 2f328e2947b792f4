/*
 * Lets callers of the QR generator choose the ZXing encode hints and the result returned when
 * encoding fails. Default uses a margin of 2 and, on error, returns a result with no bitmap.
 * PaymentQRCode adds high error correction. On failure it retries through generateQRCode with the
 * Default strategy, so a second failure yields the empty result.
 */
package com.bratetec.member.utils

import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.bratetec.member.domain.model.QRCodeResult
import com.bratetec.member.domain.model.Size

interface QRCodeEncodeStrategy {
    fun provideEncodeHintType(): Map<EncodeHintType, Any>
    fun handleEncodeError(content: String, size: Size, ex: WriterException): QRCodeResult

    object Default : QRCodeEncodeStrategy {
        override fun provideEncodeHintType(): Map<EncodeHintType, Any> {
            return mapOf(EncodeHintType.MARGIN to 2)
        }

        override fun handleEncodeError(
            content: String, size: Size, ex: WriterException
        ): QRCodeResult {
            return QRCodeResult(null)
        }
    }

    object PaymentQRCode : QRCodeEncodeStrategy {
        override fun provideEncodeHintType(): Map<EncodeHintType, Any> {
            return mapOf(
                EncodeHintType.MARGIN to 2,
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H.name,
            )
        }

        override fun handleEncodeError(
            content: String, size: Size, ex: WriterException
        ): QRCodeResult {
            return QRCodeUtil.generateQRCode(
                content,
                size
            )
        }
    }
}
