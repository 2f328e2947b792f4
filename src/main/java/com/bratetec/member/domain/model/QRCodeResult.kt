/*
 * Wraps a Bitmap for a QR code result, which may be null.
 */
package com.bratetec.member.domain.model

import android.graphics.Bitmap

class QRCodeResult(
    val bitmap: Bitmap?,
)
