/*
 * Installs a global RxJava error handler.
 */
package com.bratetec.member.utils.initializer

import android.content.Context

import io.reactivex.plugins.RxJavaPlugins

import timber.log.Timber

class RxJavaInitializer : Initializer {
    override fun init(context: Context) {
        // Undeliverable errors are logged through Timber instead of crashing the thread.
        RxJavaPlugins.setErrorHandler { e ->
            Timber.e(e, "Caught by global error handler")
        }
    }
}
