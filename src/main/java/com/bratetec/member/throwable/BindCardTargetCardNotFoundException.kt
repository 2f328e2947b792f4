/*
 * Data-class throwable whose errorMessage is also its message and decides equality.
 */
package com.bratetec.member.throwable

data class BindCardTargetCardNotFoundException(
    val errorMessage: String
): Throwable(errorMessage)
