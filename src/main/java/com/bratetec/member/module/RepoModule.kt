/*
 * Builds the network and data-source layer in Koin from three Retrofit instances, each keyed by a
 * BackendType qualifier, and creates the API interfaces from them. The repository, remote
 * database, version source, WebSocket client and secret repository are built on top of these.
 * Singletons are created on their first lookup. The WebSocket client is a factory, so each
 * injection builds a new one. Some arguments, such as secretLocalStorage and the dispatcher, must
 * be bound in another loaded module.
 */
package com.bratetec.member.module

import com.bratetec.member.data.remote.BackendType
import com.bratetec.member.data.remote.database.FirebaseRemoteDatabase
import com.bratetec.member.data.remote.database.RemoteDatabase
import com.bratetec.member.data.remote.rest.AppApi
import com.bratetec.member.data.remote.rest.FMRetrofitFactory
import com.bratetec.member.data.remote.rest.FamilyMartApi
import com.bratetec.member.data.remote.rest.RetrofitFactory
import com.bratetec.member.data.remote.rest.WalletApi
import com.bratetec.member.data.remote.soap.SoapApi
import com.bratetec.member.data.remote.soap.SoapApiFacade
import com.bratetec.member.data.remote.soap.SoapApiFacadeImpl
import com.bratetec.member.data.remote.soap.SoapRetrofitFactory
import com.bratetec.member.data.remote.websocket.WebSocketClient
import com.bratetec.member.data.remote.websocket.WebSocketClientImpl
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.data.repository.ApiRepositoryImpl
import com.bratetec.member.data.repository.AppUpdateVersionRepository
import com.bratetec.member.data.repository.SecretRepository
import com.bratetec.member.network.TrustCertificateProvider
import com.cylemex.appupdatemanager.AppVersionSource
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * 資料層依賴注入模組
 * 負責提供網路請求、資料庫等資料來源相關依賴
 */
val dataSourceModule: Module = module {
    // 憑證提供者
    single<TrustCertificateProvider> {
        // One instance is shared as trustCertificateProvider by the MMAPI and FMAPI Retrofit factories.
        TrustCertificateProvider(get())
    }
    
    // Retrofit 實例
    single<Retrofit>(named(BackendType.MMAPI)) {
        // The MMAPI Retrofit is built with the shared certificate provider. AppApi and WalletApi
        // below both come from this one instance, so they share its client configuration.
        RetrofitFactory(trustCertificateProvider = get()).create()
    }
    single<AppApi> {
        get<Retrofit>(named(BackendType.MMAPI)).create(AppApi::class.java)
    }
    single<WalletApi> {
        get<Retrofit>(named(BackendType.MMAPI)).create(WalletApi::class.java)
    }
    
    // This second Retrofit is keyed by FMAPI. The qualifier must match the one in the
    // FamilyMartApi lookup below, or Koin resolves a different instance or none at all.
    single<Retrofit>(named(BackendType.FMAPI)) {
        FMRetrofitFactory(trustCertificateProvider = get()).create()
    }
    single<FamilyMartApi> {
        get<Retrofit>(named(BackendType.FMAPI)).create(FamilyMartApi::class.java)
    }
    
    single<Retrofit>(named(BackendType.WEB_SERVICE)) {
        // The SOAP factory gets its single argument resolved by parameter type, and its Retrofit
        // is keyed by WEB_SERVICE and used only for SoapApi.
        SoapRetrofitFactory(get()).create()
    }
    single<SoapApi> {
        get<Retrofit>(named(BackendType.WEB_SERVICE)).create(SoapApi::class.java)
    }
    // The facade is built around the SoapApi singleton created just above.
    single<SoapApiFacade> { SoapApiFacadeImpl(soapApi = get()) }
    
    // API Repository 實作
    single<ApiRepository> {
        // Every argument is resolved on first request; responseCache, userCacheData and userCacheWriter are
        // bound outside this module, so those modules must be loaded too.
        ApiRepositoryImpl(
            appApi = get(),
            walletApi = get(),
            familyMartApi = get(),
            soapApiFacade = get(),
            responseCache = get(),
            userCacheData = get(),
            userCacheWriter = get()
        )
    }
    // Firebase Database    
    single<RemoteDatabase> { FirebaseRemoteDatabase() }
    
    // 應用程式版本儲存庫
    single<AppVersionSource> { AppUpdateVersionRepository(remoteDatabase = get()) }


    // WebSocket Client 實作
    factory<WebSocketClient> { WebSocketClientImpl(dispatcher = get()) }
    
    // Secret Repository
    single<SecretRepository> {
        // Because it is declared with single, one SecretRepository and its local storage last for
        // the whole Koin context.
        SecretRepository(secretLocalStorage = get())
    }
    
}
