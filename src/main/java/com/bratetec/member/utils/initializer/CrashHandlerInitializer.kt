/*
 * Adapts CrashHandler setup to the Initializer interface; the context is not used.
 */
package com.bratetec.member.utils.initializer

import android.content.Context

import com.bratetec.member.utils.CrashHandler

class CrashHandlerInitializer : Initializer {
    override fun init(context: Context) {
        CrashHandler.init()
    }
}
