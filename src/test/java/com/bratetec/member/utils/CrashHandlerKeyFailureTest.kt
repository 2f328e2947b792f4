package com.bratetec.member.utils

import android.content.Context
import android.os.Process
import com.bratetec.member.AppContainer
import com.bratetec.member.data.repository.SecretRepository
import com.bratetec.member.model.NaModel
import com.bratetec.member.model.api.NaApiUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowProcess
import stub.launcher.Host

/**
 * A secret key that fails to load reaches CrashHandler as the runtime hands it an uncaught exception; the
 * handler wipes the secret, keyset and cache preferences and ends the process (Robolectric's Process records it).
 */
@RunWith(RobolectricTestRunner::class)
class CrashHandlerKeyFailureTest {

    @get:Rule
    val host = Host()
    private val app = RuntimeEnvironment.getApplication()
    private fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    private fun crash(error: Throwable) = Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), error)

    @Test
    fun aSecretTheKeyCannotOpenWipesTheSecretsAndEndsTheProcess() {
        NaModel.saveAccount(app, "0912345678")
        NaApiUtils(app).setAccessToken("token", "A123456789")
        // Migrated secrets whose keyset is gone: the app makes a new key, which opens none of them.
        prefs("bratetec_secret").edit().putInt("version", 1).putString("account", "c2VhbGVk").commit()

        // The app's first secret read (NaLoginActivity's account field) through the repository Koin gives it.
        val error = runCatching { AppContainer.getKoin().get<SecretRepository>().account }.exceptionOrNull()!!
        crash(error)

        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertTrue(prefs("bratetec_secret").all.isEmpty())
        assertTrue(prefs("bratetec_keyset").all.isEmpty())
        assertTrue(prefs(NaApiUtils.CACHE_FILE_NAME).all.isEmpty())
        assertEquals("", NaModel.getSavedAccount(app))
    }
}
