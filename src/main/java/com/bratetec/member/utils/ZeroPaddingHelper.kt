/*
 * Left-pads a number's decimal text with zeros, e.g. 42 padded to 5 digits gives "00042".
 */
package com.bratetec.member.utils

object ZeroPaddingHelper {

    fun paddingZeroWithDigits(number: Long, digits: Int) = number.toString().padStart(digits, '0')

}
