/*
 * Turns on Facebook SDK debug mode and app-event logging in debug builds. In other builds this
 * initializer does nothing.
 */
package com.bratetec.member.utils.initializer

import android.content.Context

import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.bratetec.member.config.AppConfig

class FacebookSdkInitializer : Initializer {
    override fun init(context: Context) {
        if (AppConfig.isDebug) {
            FacebookSdk.setIsDebugEnabled(true)
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        }
    }
}
