/*
 * Throwable whose only content is the message passed to its constructor.
 */
package com.bratetec.member.throwable

class BindCardRequestLog(msg: String): Throwable(msg)
