package stub.launcher

import android.os.Looper
import android.provider.Settings
import androidx.startup.InitializationProvider
import com.bratetec.member.AppContainer
import com.bratetec.member.model.NaModel
import com.facebook.internal.FacebookInitProvider
import java.nio.file.Path
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.StandInBackend
import timber.log.Timber

/**
 * Stands in for the part of Android's host that Robolectric leaves out, for the launcher and the tests:
 * the stand-in backend the app's servers resolve to, the device's ANDROID_ID, the manifest's content
 * providers, and a new process for each application Robolectric creates.
 */
class Host : ExternalResource() {
    lateinit var backend: StandInBackend

    public override fun before() {
        backend = StandInBackend(Path.of("stubs")).apply { start(443) }
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "${app.packageName}.FacebookInitProvider")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    /** Logs in as NaLoginActivity does on success: the app's own log-in call, then the token and id it keeps. */
    fun logIn(account: String = "0912345678", password: String = "Member@2024") {
        val session = AppContainer.apiRepository.memberLogin(account, password, null, false).blockingGet()
        AppContainer.secretRepository.saveAccessToken(session.AccessToken)
        AppContainer.secretRepository.saveIdNo(session.IdNo)
        NaModel.idNo = session.IdNo
    }

    /** Runs the main looper, where listeners and app events land, until the condition holds (10 s at most). */
    fun awaitOnMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * What ending the process clears: Koin, the crash handler and the Timber trees NaApplication set up, and the
     * session AppContainer's repository (kept across applications in this JVM) holds.
     */
    public override fun after() {
        AppContainer.secretRepository.run { saveAccessToken(""); saveIdNo("") }
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
        Timber.uprootAll()
        backend.stop()
    }
}
