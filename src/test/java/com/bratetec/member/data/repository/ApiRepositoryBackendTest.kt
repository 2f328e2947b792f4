package com.bratetec.member.data.repository

import android.os.Looper
import android.provider.Settings
import com.bratetec.member.AppContainer
import com.bratetec.member.base.Error
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.data.local.SecretLocalStorage
import com.bratetec.member.data.local.SecretPreferencesMigrator
import com.bratetec.member.data.remote.websocket.WebSocketClient
import com.bratetec.member.data.remote.websocket.WebSocketEventDispatcher
import com.bratetec.member.domain.model.coupon.UseStatus
import com.bratetec.member.event.AppEvent
import com.bratetec.member.model.api.NaApiUtils
import com.bratetec.member.utils.AppEventDispatcher
import com.bratetec.member.utils.AppEventObserver
import com.cylemex.appupdatemanager.AppUpdateManager
import com.cylemex.appupdatemanager.AppUpdateStrategy
import com.facebook.internal.FacebookInitProvider
import com.google.gson.JsonPrimitive
import java.nio.file.Path
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.StandInBackend
import tw.com.bratetec.member.encrypt.EncryptManager
import tw.com.bratetec.member.encrypt.TinkManager
import timber.log.Timber

/**
 * The data layer as NaApplication starts it (Koin, AppContainer) against the in-process stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class ApiRepositoryBackendTest {

    private val repository get() = AppContainer.apiRepository

    @Before
    fun doTheHostsPartAndLoadUtilDefinitions() {
        // A device always has an ANDROID_ID (the X-DEVICE-ID header); Robolectric's settings have none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        // The host creates the manifest's providers; Robolectric leaves them out (AnalyticsHelper needs Facebook's).
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "tw.com.bratetec.member.FacebookInitProvider")
        // What the data layer takes from utilModule, which KoinInitializer does not load yet; same definitions.
        loadKoinModules(module(override = true) {
            single<EncryptManager> { TinkManager(androidContext(), "bratetec_keyset") }
            single { SecretLocalStorage(androidContext(), get<EncryptManager>()) }
            single { NaApiUtils(androidContext()) }
            single { (version: Int) -> SecretPreferencesMigrator(androidContext(), version, get(), get()) }
            single { WebSocketEventDispatcher(get()) }
            single { AppEventDispatcher() }
            factory { AppEventObserver(get()) }
        })
    }

    @After
    fun stopTheApplicationsGlobals() {
        // The next test's NaApplication starts Koin and installs the crash handler again, as a new process would.
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
        Timber.uprootAll()
    }

    private fun logIn() {
        // As NaLoginActivity does with the result.
        val session = repository.memberLogin("0912345678", "Member@2024", null, false).blockingGet()
        AppContainer.secretRepository.saveAccessToken(session.AccessToken)
        AppContainer.secretRepository.saveIdNo(session.IdNo)
    }

    private fun cardNo() = repository.fetchMemberCards().blockingGet().first().cardNo

    @Test
    fun logsInAndReadsMemberData() {
        logIn()
        val member = repository.fetchMemberData().blockingGet()
        assertEquals("0912345678", member.PhoneNo)
        assertEquals("王小明", member.Name)
        assertEquals("6830037000001001", cardNo())
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        val error = repository.memberLogin("0912345678", "Wrong@2024", null, false).test().await().errors().single()
        assertEquals("帳號或密碼錯誤", (ErrorHandler.convertError(error) as Error.ResponseNotSuccessWithReasonError).displayMessage)
    }

    @Test
    fun couponsMallExchangeQrCodeAndMileage() {
        logIn()
        val before = repository.fetchCouponList(UseStatus.NOT_USED).blockingGet().Data.MemberProducts.size
        assertTrue(before > 0)

        val idNo = AppContainer.secretRepository.idNo!!
        assertEquals("Success", repository.exchangeStoreCouponNormal(cardNo(), "D", idNo, "301", 1).blockingGet().Status)
        assertEquals(before + 1, repository.fetchCouponList(UseStatus.NOT_USED).blockingGet().Data.MemberProducts.size)

        val qrCode = repository.requestPaymentQRCodeInfo(cardNo(), 1, false).blockingGet()
        assertTrue(qrCode.qrcode.isNotEmpty() && qrCode.countdownSeconds > 0)

        val card = StandInBackend.card(backend.memberByPhone("0912345678"), cardNo())
        assertEquals(card["Mileage"].asLong, repository.getShoppingMileageData(cardNo()).blockingGet().mileage)
    }

    @Test
    fun theSocketPushesThePaymentMadeAtTheTill() {
        logIn()
        val events = mutableListOf<AppEvent>()
        AppContainer.getKoin().get<AppEventObserver>().register(object : AppEventObserver.Callback {
            override fun onAppEvent(event: AppEvent) { events += event }
        })
        val socket = AppContainer.getKoin().get<WebSocketClient>()
        socket.startConnection()
        val qrCode = repository.requestPaymentQRCodeInfo(cardNo(), 1, false).blockingGet().qrcode
        // The socket opens asynchronously; the till pays once the stand-in knows the connection.
        Thread.sleep(1000)
        backend.tillPay(qrCode, "S001", 1000)
        awaitOnMain { events.isNotEmpty() }
        socket.stopConnection()
        assertEquals("S001", (events.single() as AppEvent.PaymentComplete).stationNo)
    }

    @Test
    fun theUpdateCheckReadsTheRealtimeDatabase() {
        fun check(): AppUpdateStrategy {
            val result = AppUpdateManager(AppContainer.appUpdateVersionSource).checkNewVersion("8.0.9", 35).test()
            awaitOnMain { result.valueCount() + result.errorCount() > 0 }
            return result.values().single()
        }
        val android = backend.data.getAsJsonObject("rtdb").getAsJsonObject("env").getAsJsonObject("prod")
            .getAsJsonObject("platform")
        assertTrue(check() is AppUpdateStrategy.NotUpdate)

        android.addProperty("android_online_version", "8.1.0")
        assertTrue(check() is AppUpdateStrategy.SuggestUpdate)

        android.getAsJsonArray("android")[0].asJsonObject.add("force_update_app_version", JsonPrimitive("8.1.0"))
        val force = check() as AppUpdateStrategy.ForceUpdate
        assertEquals("此版本已停止支援，請更新APP", force.updateMessage)
    }

    /** Runs the main looper (where listeners and app events land) until the condition holds. */
    private fun awaitOnMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    companion object {
        private lateinit var backend: StandInBackend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = StandInBackend(Path.of("stubs"))
            backend.start(443)
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }
}
