/*
 * Throwable carrying only a message, which defaults to empty.
 */
package com.bratetec.member.base

class CustomMessageException(message: String = "") : Throwable(message)
