package com.bratetec.member.utils.live.data

/**
 * 包裝一次性事件內容，[getContentIfNotHandled] 只會回傳一次內容
 */
open class Event<T>(private val content: T) {

    /**
     * Not synchronized, so only one-thread use guarantees a single delivery.
     */
    private var hasBeenHandled = false // Only allow the event to be called once

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            // Later calls get null, which cannot be told apart from content that is itself null.
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}
