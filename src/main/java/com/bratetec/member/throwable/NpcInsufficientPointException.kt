/*
 * Throwable with a fixed message and no constructor arguments to vary it.
 */
package com.bratetec.member.throwable

class NpcInsufficientPointException: Throwable("the point is insufficient to exchange")
