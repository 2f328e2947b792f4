package com.bratetec.member.utils.initializer

import android.content.Context

/**
 * One startup step; InitializerHelper calls init on each in list order.
 */
interface Initializer {
    /**
     * Initialize the initializer in order
     */
    fun init(context: Context)
}
