package stub.launcher

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.bratetec.member.AppContainer
import com.bratetec.member.NaLoginActivity
import com.bratetec.member.model.NaModel
import com.facebook.internal.FacebookInitProvider
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Modifier
import java.nio.file.Path
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.rules.ExternalResource
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stub.backend.StandInBackend
import timber.log.Timber

/**
 * Stands in for the part of Android's host that Robolectric leaves out, for the launcher and the tests:
 * the stand-in backend the app's servers resolve to, the device's ANDROID_ID, the manifest's content
 * providers, and a new process for each application Robolectric creates.
 */
class Host : ExternalResource() {
    lateinit var backend: StandInBackend

    /** The activities the test started, in the order they started (the app's task, for sending it to the background). */
    val controllers = mutableListOf<ActivityController<out Activity>>()

    public override fun before() {
        Schedulers.start()
        backend = StandInBackend(Path.of("stubs")).apply { start(443) }
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "${app.packageName}.FacebookInitProvider")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        newProcessAppContainer()
        newProcessStatics()
        newProcessUiDispatcher()
    }

    /**
     * Compose's main dispatcher lives as long as the JVM; the posts it made in an earlier test were dropped with that
     * test's looper, so it is told it has none pending and is handed a task that runs what it still holds.
     */
    private fun newProcessUiDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
    }

    /** As in a new process, the app's static caches and flags (NaModel's, the splash's) hold what the first start in this JVM found. */
    private fun newProcessStatics() {
        for (type in listOf(NaModel::class.java, NaLoginActivity::class.java)) {
            for (field in type.declaredFields.filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) }) {
                val key = "${type.name}.${field.name}"
                field.isAccessible = true
                if (key in firstStatics) field.set(null, firstStatics[key]) else firstStatics[key] = field.get(null)
            }
        }
    }

    private companion object {
        val firstStatics = HashMap<String, Any?>()
    }

    /** As in a new process, AppContainer's injected members come from the Koin this application started, not an earlier one. */
    private fun newProcessAppContainer() {
        for (field in AppContainer::class.java.declaredFields.filter { it.name.endsWith("\$delegate") }) {
            val lazy = field.apply { isAccessible = true }.get(null) as Lazy<*>
            val getter = "get" + field.name.removeSuffix("\$delegate").replaceFirstChar { it.uppercase() }
            val instance = KoinContextHandler.get().getOrNull<Any>(AppContainer::class.java.getMethod(getter).returnType.kotlin, null, null)
            if (lazy.isInitialized() && instance != null) lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, instance)
        }
    }

    /** Logs in as NaLoginActivity does on success: the app's own log-in call, then the token and id it keeps. */
    fun logIn(account: String = "0912345678", password: String = "Member@2024") {
        val session = AppContainer.apiRepository.memberLogin(account, password, null, false).blockingGet()
        AppContainer.secretRepository.saveAccessToken(session.AccessToken)
        AppContainer.secretRepository.saveIdNo(session.IdNo)
        NaModel.idNo = session.IdNo
    }

    /** Runs the main looper, where listeners and app events land, its clock keeping pace, until the condition holds (10 s at most). */
    fun awaitOnMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /**
     * What ending the process clears: Koin, the crash handler and the Timber trees NaApplication set up,
     * the process lifecycle's count of started activities and the startup initializers already run (a new
     * process starts with no activity and runs them again), the session AppContainer's repository holds, and the
     * Rx threads with the timers and requests an earlier test's screens left running.
     */
    public override fun after() {
        AppContainer.secretRepository.run { saveAccessToken(""); saveIdNo("") }
        stopKoin()
        val processLifecycle = ProcessLifecycleOwner.get()
        for ((field, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true)) {
            ProcessLifecycleOwner::class.java.getDeclaredField(field).apply { isAccessible = true }.set(processLifecycle, value)
        }
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Thread.setDefaultUncaughtExceptionHandler(null)
        Timber.uprootAll()
        Schedulers.shutdown()
        backend.stop()
    }
}
