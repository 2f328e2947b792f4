/*
 * Drives the repository that AppContainer exposes, end to end, against the backend held by the
 * Host rule. It covers log-in and member data, a refused log-in turned into its display message,
 * coupon exchange, payment QR code and mileage, a payment pushed over the web socket, and the
 * app-update check. Host.logIn() opens the session the member calls need, and host.awaitOnMain
 * waits for work that finishes off the test thread. Tests edit the backend's JSON in place to
 * steer what the server answers.
 */
package com.bratetec.member.data.repository

import com.bratetec.member.AppContainer
import com.bratetec.member.base.Error
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.data.remote.websocket.WebSocketClient
import com.bratetec.member.domain.model.coupon.UseStatus
import com.bratetec.member.event.AppEvent
import com.bratetec.member.utils.AppEventObserver
import com.cylemex.appupdatemanager.AppUpdateManager
import com.cylemex.appupdatemanager.AppUpdateStrategy
import com.google.gson.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.StandInBackend
import stub.launcher.Host

/**
 * The data layer as NaApplication starts it (Koin, AppContainer) against the in-process stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class ApiRepositoryBackendTest {

    /**
     * A getter, so each use reads AppContainer's current repository instead of one captured when
     * the test object was built.
     */
    private val repository get() = AppContainer.apiRepository

    @get:Rule
    val host = Host()
    private val backend get() = host.backend

    /**
     * The number of the member's first card, which several calls need.
     */
    private fun cardNo() = repository.fetchMemberCards().blockingGet().first().cardNo

    @Test
    fun logsInAndReadsMemberData() {
        host.logIn()
        val member = repository.fetchMemberData().blockingGet()
        assertEquals("0912345678", member.PhoneNo)
        assertEquals("王小明", member.Name)
        assertEquals("6830037000001001", cardNo())
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        // test().await() waits for the terminal event, and single() asserts there was exactly one
        // error.
        val error = repository.memberLogin("0912345678", "Wrong@2024", null, false).test().await().errors().single()
        // ErrorHandler turns the error into a ResponseNotSuccessWithReasonError whose
        // displayMessage carries the server's text.
        assertEquals("帳號或密碼錯誤", (ErrorHandler.convertError(error) as Error.ResponseNotSuccessWithReasonError).displayMessage)
    }

    @Test
    fun couponsMallExchangeQrCodeAndMileage() {
        host.logIn()
        val before = repository.fetchCouponList(UseStatus.NOT_USED).blockingGet().Data.MemberProducts.size
        assertTrue(before > 0)

        val idNo = AppContainer.secretRepository.idNo!!
        // Exchanging product "301" once adds one unused coupon, which the next fetch counts as
        // before + 1.
        assertEquals("Success", repository.exchangeStoreCouponNormal(cardNo(), "D", idNo, "301", 1).blockingGet().Status)
        assertEquals(before + 1, repository.fetchCouponList(UseStatus.NOT_USED).blockingGet().Data.MemberProducts.size)

        val qrCode = repository.requestPaymentQRCodeInfo(cardNo(), 1, false).blockingGet()
        assertTrue(qrCode.qrcode.isNotEmpty() && qrCode.countdownSeconds > 0)

        val card = StandInBackend.card(backend.memberByPhone("0912345678"), cardNo())
        // The mileage the repository reports must equal the Mileage field of the same card in the
        // backend data.
        assertEquals(card["Mileage"].asLong, repository.getShoppingMileageData(cardNo()).blockingGet().mileage)
    }

    @Test
    fun theSocketPushesThePaymentMadeAtTheTill() {
        host.logIn()
        val events = mutableListOf<AppEvent>()
        AppContainer.getKoin().get<AppEventObserver>().register(object : AppEventObserver.Callback {
            override fun onAppEvent(event: AppEvent) { events += event }
        })
        val socket = AppContainer.getKoin().get<WebSocketClient>()
        socket.startConnection()
        val qrCode = repository.requestPaymentQRCodeInfo(cardNo(), 1, false).blockingGet().qrcode
        // The socket opens asynchronously; the till pays once the stand-in knows the connection.
        host.awaitOnMain { backend.socketOpen("0912345678") }
        backend.tillPay(qrCode, "S001", 1000)
        host.awaitOnMain { events.isNotEmpty() }
        socket.stopConnection()
        // single() also proves exactly one event arrived: a PaymentComplete carrying the till's
        // station number.
        assertEquals("S001", (events.single() as AppEvent.PaymentComplete).stationNo)
    }

    @Test
    fun theUpdateCheckReadsTheRealtimeDatabase() {
        fun check(): AppUpdateStrategy {
            // Checks current version "8.0.9" with 35 as the second argument, and waits on the main
            // looper for a value or an error. values().single() then fails if the check errored.
            val result = AppUpdateManager(AppContainer.appUpdateVersionSource).checkNewVersion("8.0.9", 35).test()
            host.awaitOnMain { result.valueCount() + result.errorCount() > 0 }
            return result.values().single()
        }
        val android = backend.data.getAsJsonObject("rtdb").getAsJsonObject("env").getAsJsonObject("prod")
            .getAsJsonObject("platform")
        // With the seeded data, 8.0.9 needs no update.
        assertTrue(check() is AppUpdateStrategy.NotUpdate)

        // Raising android_online_version to 8.1.0, above 8.0.9, turns the result into a suggested
        // update.
        android.addProperty("android_online_version", "8.1.0")
        assertTrue(check() is AppUpdateStrategy.SuggestUpdate)

        // Naming 8.1.0 as the forced version in the first "android" entry escalates the result to
        // ForceUpdate, with its message.
        android.getAsJsonArray("android")[0].asJsonObject.add("force_update_app_version", JsonPrimitive("8.1.0"))
        val force = check() as AppUpdateStrategy.ForceUpdate
        assertEquals("此版本已停止支援，請更新APP", force.updateMessage)
    }
}
