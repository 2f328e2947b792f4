/*
 * Draws a barcode into an ImageView at the view's own size, with BarcodeType.DEFAULT when no type
 * is given.
 */
package com.bratetec.member.utils

import android.widget.ImageView
import com.bratetec.member.utils.barcode.BarcodeType
import timber.log.Timber

object BarcodeUtil {
    @JvmStatic
    fun renderBarcode(imgBarcode: ImageView, content: String) {
        renderBarcode(imgBarcode, content, BarcodeType.DEFAULT)
    }

    fun renderBarcode(imgBarcode: ImageView, content: String, type: BarcodeType) {
        // Posting queues the encoding on the UI thread behind work already queued, such as a
        // pending layout that sets width and height; a null bitmap from an unsupported format
        // clears the image.
        imgBarcode.post {
            try {
                imgBarcode.setImageBitmap(BarcodeEncoder.encodeAsBitmap(content, type.format, imgBarcode.width, imgBarcode.height))
            } catch (e: Exception) {
                Timber.e(e, "cannot display barcode")
            }
        }
    }
}
