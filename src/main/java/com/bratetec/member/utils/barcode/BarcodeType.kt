/*
 * Assigns each barcode kind its ZXing format: Code 128 by default and Code 39 for phone carriers.
 */
package com.bratetec.member.utils.barcode

import com.google.zxing.BarcodeFormat

enum class BarcodeType(val format: BarcodeFormat) {
    DEFAULT(BarcodeFormat.CODE_128),
    PHONE_CARRIER(BarcodeFormat.CODE_39),
    ;
}
