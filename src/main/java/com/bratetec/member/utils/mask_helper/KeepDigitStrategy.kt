package com.bratetec.member.utils.mask_helper

/**
 * How many characters StringMasker keeps unmasked at the start and at the end:
 * "A123456789" shows as "A123***789", "0912345678" as "0912***678".
 */
enum class KeepDigitStrategy(val start: Int, val end: Int) {
    ID_NO(4, 3),
    PHONE_NUM(4, 3)
}
