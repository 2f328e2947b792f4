/*
 * Walks the cause chain, starting with the throwable itself, and reports whether any link is an
 * instance of T or a subtype of it.
 */
package com.bratetec.member.extension

inline fun <reified T> Throwable.containsCauseInStackTrace(): Boolean {
    var found: Boolean = false
    var currentThrowable: Throwable? = this

    while (!found && currentThrowable != null) {
        found = T::class.java.isAssignableFrom(currentThrowable.javaClass)
        currentThrowable = currentThrowable.cause
    }

    return found
}
