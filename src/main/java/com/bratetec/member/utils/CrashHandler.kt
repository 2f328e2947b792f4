/*
 * init saves the previous default uncaught-exception handler and installs this one. A crash with
 * an EncryptManagerException anywhere in its cause chain wipes the stored model and three
 * preference files and then kills the process; every other crash goes to the saved handler.
 */
package com.bratetec.member.utils

import android.content.Context
import android.os.Process
import com.bratetec.member.NaApplication
import com.bratetec.member.model.NaModel
import com.bratetec.member.model.api.NaApiUtils
import timber.log.Timber
import tw.com.bratetec.member.encrypt.EncryptManagerException

object CrashHandler : Thread.UncaughtExceptionHandler {
    private var defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = null

    fun init() {
        defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        // If it's EncryptManagerException
        var isEncryptManagerException = false
        var throwableCheck: Throwable? = e
        // Walks from e through each cause until an EncryptManagerException or subclass is found or
        // the chain ends.
        while (!isEncryptManagerException && throwableCheck != null) {
            isEncryptManagerException = EncryptManagerException::class.java.isAssignableFrom(throwableCheck.javaClass)
            throwableCheck = throwableCheck.cause
        }
        if (isEncryptManagerException) {
            val globalContext = NaApplication.getGlobalContext()
            NaModel.clear(globalContext)
            // commit writes synchronously, so each cleared file is on disk before the process is
            // killed below.
            globalContext.getSharedPreferences("bratetec_keyset", Context.MODE_PRIVATE)
                    .edit().clear().commit()
            globalContext.getSharedPreferences("bratetec_secret", Context.MODE_PRIVATE)
                    .edit().clear().commit()
            globalContext.getSharedPreferences(NaApiUtils.CACHE_FILE_NAME, Context.MODE_PRIVATE)
                    .edit().clear().commit()
            Timber.e(e, "handle EncryptManagerException")
            Process.killProcess(Process.myPid())
        } else {
            // With no earlier handler saved, nothing further happens for this exception.
            defaultUncaughtExceptionHandler?.uncaughtException(t, e)
        }
    }
}
