/*
 * Registers Koin bindings for app-wide helpers. WebSocketEventDispatcher and each AppEventObserver
 * share the one AppEventDispatcher singleton. SecretLocalStorage encrypts through the
 * EncryptManager binding, and SecretPreferencesMigrator combines that storage with NaApiUtils. Two
 * bindings take parameters supplied by the caller at injection time.
 */
package com.bratetec.member.module

import com.bratetec.member.base.BaseActivity
import com.bratetec.member.data.local.SecretLocalStorage
import com.bratetec.member.data.local.SecretPreferencesMigrator
import com.bratetec.member.data.local.UserCacheData
import com.bratetec.member.data.remote.websocket.WebSocketEventDispatcher
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.feature.payment.parking_auto_charge.ParkingAutoChargeSetupHelper
import com.bratetec.member.model.api.NaApiUtils
import com.bratetec.member.utils.AppEventDispatcher
import com.bratetec.member.utils.AppEventObserver
import com.bratetec.member.utils.TroubleEnablingBiometricAuthHandler
import com.bratetec.member.utils.biometric.BiometricAuthHelper
import com.bratetec.member.utils.coupon_api_throttler.CouponApiThrottler
import com.bratetec.member.utils.coupon_api_throttler.NewCouponApiThrottler
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import tw.com.bratetec.member.encrypt.EncryptManager
import tw.com.bratetec.member.encrypt.TinkManager

val utilModule = module {
    single { BiometricAuthHelper(androidContext()) }
    single { CouponApiThrottler() }
    single { NewCouponApiThrottler() }
    factory { TroubleEnablingBiometricAuthHandler() }
    // Koin resolves definitions lazily, so this can reference AppEventDispatcher before it is
    // declared below.
    single { WebSocketEventDispatcher(get<AppEventDispatcher>()) }
    single { AppEventDispatcher() }
    factory { AppEventObserver(get<AppEventDispatcher>()) }
    // Bound to the EncryptManager interface, so dependents request the abstraction rather than
    // TinkManager.
    single<EncryptManager> { TinkManager(androidContext(), "bratetec_keyset") }
    single { SecretLocalStorage(androidContext(), get<EncryptManager>()) }
    single { NaApiUtils(androidContext()) }
    // As a single, the migrator is built once, and the version given on the first resolution is
    // the one it keeps.
    single { (version: Int) ->
        SecretPreferencesMigrator(
            androidContext(),
            version,
            get<NaApiUtils>(),
            get<SecretLocalStorage>()
        )
    }
    // Takes the calling activity as a parameter and, as a factory, builds a new helper on every
    // request.
    factory { (activity: BaseActivity) ->
        ParkingAutoChargeSetupHelper(
            activity,
            get<ApiRepository>(),
            get<UserCacheData>()
        )
    }
}
