package com.bratetec.member.extension

/**
 * Walks the cause chain from this throwable and returns true at the first instance of T, including
 * subclasses.
 */
inline fun <reified T> Throwable.containsCauseInStackTrace(): Boolean {
    var targetThrowable: Boolean = false
    var currentThrowable: Throwable? = this

    while (!targetThrowable && currentThrowable != null) {
        targetThrowable = T::class.java.isAssignableFrom(currentThrowable.javaClass)
        currentThrowable = currentThrowable.cause
    }

    return targetThrowable
}
