/*
 * Collects the eligible popups into a priority queue and hands out one per popup() call.
 */
package com.bratetec.member.feature.member.popup

class MemberPopupManager {
    val queue = MemberPopupPriorityQueue()
    var callBack: ((MemberPopup?) -> Unit)? = null

    fun update(queueableList: List<PopupQueueable>) {
        queue.clear()
        queueableList.forEach {
            if (it.shouldPopup()) {
                queue.add(it.getPopup())
            }
        }
    }

    fun popup() {
        // An empty queue passes null to the callback.
        callBack?.invoke(queue.poll())
    }
}
