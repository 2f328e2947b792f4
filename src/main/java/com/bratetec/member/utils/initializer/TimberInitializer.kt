/*
 * Plants ReportErrorTree in every build. Debug builds also get Timber's DebugTree, so their logs
 * go to both trees.
 */
package com.bratetec.member.utils.initializer

import android.content.Context

import com.bratetec.member.config.AppConfig
import com.bratetec.member.utils.timber.ReportErrorTree

import timber.log.Timber

class TimberInitializer : Initializer {
    override fun init(context: Context) {
        Timber.plant(ReportErrorTree())

        if (AppConfig.isDebug) {
            Timber.plant(Timber.DebugTree())
        }
    }
}
