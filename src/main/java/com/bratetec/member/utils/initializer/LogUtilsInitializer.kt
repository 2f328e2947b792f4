/*
 * Turns LogUtils output on in debug builds and explicitly off in every other build.
 */
package com.bratetec.member.utils.initializer

import android.content.Context

import com.evlavan.utils.LogUtils
import com.bratetec.member.config.AppConfig

class LogUtilsInitializer : Initializer {
    override fun init(context: Context) {
        if (AppConfig.isDebug) {
            LogUtils.enable()
        } else {
            LogUtils.disable()
        }
    }
}
