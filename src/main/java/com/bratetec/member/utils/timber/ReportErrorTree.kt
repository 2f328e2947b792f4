package com.bratetec.member.utils.timber

import android.util.Log
import com.bratetec.member.base.NonFatalError
import com.bratetec.member.base.NonFatalErrorReporter
import timber.log.Timber

/**
 * Reports each error logged with a throwable as a non-fatal error; other logs are dropped. A
 * throwable that is already a NonFatalError is reported as it is.
 */
class ReportErrorTree : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.ERROR

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        t ?: return
        NonFatalErrorReporter.report(t as? NonFatalError ?: NonFatalError.UnCategorizedError(t))
    }
}
