/*
 * Sets up DevModeSettings with the context in debug builds only; release builds skip it entirely.
 */
package com.bratetec.member.utils.initializer

import android.content.Context

import com.bratetec.member.config.AppConfig
import com.bratetec.member.utils.DevModeSettings

class DevModeSettingsInitializer : Initializer {
    override fun init(context: Context) {
        if (AppConfig.isDebug) {
            DevModeSettings.init(context)
        }
    }
}
