package com.bratetec.member.utils.initializer

import android.content.Context

// currently, just define the class but do nothing
class FlipperInitializer : Initializer {
    /**
     * The body is empty, so its position in InitializerHelper has no effect.
     */
    override fun init(context: Context) {
    }
}
