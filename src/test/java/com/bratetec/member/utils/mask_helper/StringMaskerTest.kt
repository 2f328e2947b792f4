/*
 * Checks that StringMasker keeps the leading and trailing characters each KeepDigitStrategy names,
 * stars the middle, and returns a string too short for both ends unchanged.
 */
package com.bratetec.member.utils.mask_helper

import org.junit.Assert.assertEquals
import org.junit.Test

class StringMaskerTest {

    @Test
    fun keepsTheStrategyDigitsAndMasksTheMiddle() {
        assertEquals("A123***789", StringMasker.maskString("A123456789", KeepDigitStrategy.ID_NO))
        assertEquals("0912***678", StringMasker.maskString("0912345678", KeepDigitStrategy.PHONE_NUM))
        // Too short to keep both ends: returned unmasked.
        assertEquals("09123", StringMasker.maskString("09123", KeepDigitStrategy.PHONE_NUM))
    }
}
