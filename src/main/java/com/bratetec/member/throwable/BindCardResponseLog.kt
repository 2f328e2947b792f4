/*
 * Throwable whose only content is the message passed to its constructor.
 */
package com.bratetec.member.throwable

class BindCardResponseLog(msg: String): Throwable(msg)
