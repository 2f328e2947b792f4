/*
 * Throwable that simply hands its constructor message to Throwable.
 */
package com.bratetec.member.throwable

class NpcInvalidRespCodeException(errorMessage: String) : Throwable(errorMessage)
