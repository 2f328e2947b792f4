/*
 * Runs the app's startup initializers in list order on one shared context.
 */
package com.bratetec.member.utils.initializer

import android.content.Context

open class InitializerHelper : Initializer {
    /**
     * The order matters: RxJavaInitializer's error handler logs through Timber, which
     * TimberInitializer plants earlier in this list.
     */
    private val initializers = listOf(
        KoinInitializer(),
        DevModeSettingsInitializer(),
        FlipperInitializer(),
        TimberInitializer(),
        CrashHandlerInitializer(),
        FacebookSdkInitializer(),
        BranchIoInitializer(),
        ThreeTenInitializer(),
        LogUtilsInitializer(),
        RxJavaInitializer()
    )

    override fun init(context: Context) {
        initializers.forEach { it.init(context) }
    }
}
