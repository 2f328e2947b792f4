/*
 * Maps single-letter card organisation codes to card image drawables; fromString turns a null or
 * unmatched code into UNKNOWN, which isValid reports as false.
 */
package com.bratetec.member.domain.model

import androidx.annotation.DrawableRes
import tw.com.bratetec.member.R

enum class CardOrg(@DrawableRes val imgRes: Int) {
    VISA(R.drawable.img_card_lianming_visa),
    JCB(R.drawable.img_card_lianming_jcb),
    MASTERCARD(R.drawable.img_card_lianming_mastercard),
    BLUE(R.drawable.img_card_dali_blue),
    SILVER(R.drawable.img_card_dali_silver),
    VIRTUAL(R.drawable.img_card_dali_virtual),
    /**
     * UNKNOWN has no image, and its imgRes of 0 is not a real resource id, so check isValid before
     * using it.
     */
    UNKNOWN(imgRes = 0),
    ;

    fun isValid(): Boolean = this != UNKNOWN

    companion object {
        fun fromString(value: String?): CardOrg {
            return when (value) {
                "V" -> VISA
                "J" -> JCB
                "M" -> MASTERCARD
                "B" -> BLUE
                "S" -> SILVER
                "A" -> VIRTUAL
                else -> UNKNOWN
            }
        }
    }
}
