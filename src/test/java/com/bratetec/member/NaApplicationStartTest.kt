/*
 * Checks that NaApplication, created by Robolectric from the manifest before the test runs, got
 * through its onCreate: each assertion looks for one thing that start-up leaves behind, from the
 * global context and Firebase to the Timber tree, crash handler, RxJava error handler and the
 * cache purge stamp.
 */
package com.bratetec.member

import android.content.Context
import com.bratetec.member.utils.CrashHandler
import com.bratetec.member.utils.timber.ReportErrorTree
import com.google.firebase.FirebaseApp
import io.branch.referral.Branch
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.launcher.Host
import org.robolectric.RuntimeEnvironment
import timber.log.Timber

/** The host creates NaApplication from the manifest, and its onCreate runs through. */
@RunWith(RobolectricTestRunner::class)
class NaApplicationStartTest {

    @get:Rule
    val host = Host()

    @Test
    fun onCreateRunsEveryStartStep() {
        val application = RuntimeEnvironment.getApplication()
        assertTrue(application is NaApplication)
        assertSame(application, NaApplication.getGlobalContext())
        assertNotNull(FirebaseApp.getInstance())
        assertNotNull(AppContainer.apiRepository)
        assertTrue(Timber.forest().any { it is ReportErrorTree })
        // assertSame checks that the very CrashHandler instance is the installed default handler,
        // not just one of the same type.
        assertSame(CrashHandler, Thread.getDefaultUncaughtExceptionHandler())
        assertNotNull(Branch.getInstance())
        assertNotNull(RxJavaPlugins.getErrorHandler())
        // The first start purges the image cache and notes when.
        assertTrue(application.getSharedPreferences(NaApplication.CACHE_FILE_NAME, Context.MODE_PRIVATE).getLong("cache_time", 0) > 0)
    }
}
