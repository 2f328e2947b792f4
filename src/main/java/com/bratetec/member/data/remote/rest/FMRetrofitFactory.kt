/*
 * Builds the Retrofit instance for AppConfig.fMDomain, returning RxJava 2 types. create() goes
 * through createRetrofit to createOkHttpClient, so every call makes a new Retrofit with its own
 * OkHttpClient and looks up the pinned certificates again.
 */
package com.bratetec.member.data.remote.rest

import com.google.gson.GsonBuilder
import com.bratetec.member.config.AppConfig
import com.bratetec.member.extension.enableCertificatePinning
import com.bratetec.member.network.HttpRequestInterceptor
import com.bratetec.member.network.TrustCertificateProvider
import com.bratetec.member.utils.flipper.FlipperNetworkModule
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class FMRetrofitFactory(
    private val trustCertificateProvider: TrustCertificateProvider
) {

    fun create(): Retrofit {
        return createRetrofit()
    }

    private fun createRetrofit(): Retrofit {
        // Gson reads and writes Date fields in this pattern, where Z is a numeric zone offset such
        // as +0800.
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .create()

        // Converters are tried in the order they are added, so String and primitive bodies use the
        // scalars converter and every other type goes to Gson.
        return Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(AppConfig.fMDomain)
            .client(createOkHttpClient())
            .build()
    }

    private fun createOkHttpClient(): OkHttpClient {
        // Application interceptors run in the order they are added, so logging and Flipper see
        // each request as HttpRequestInterceptor leaves it. Each of the three timeouts is 50
        // seconds.
        return OkHttpClient.Builder()
            .connectTimeout(50_000, TimeUnit.MILLISECONDS)
            .readTimeout(50_000, TimeUnit.MILLISECONDS)
            .writeTimeout(50_000, TimeUnit.MILLISECONDS)
            .addInterceptor(HttpRequestInterceptor())
            .addInterceptor(loggingInterceptor())
            .addInterceptor(FlipperNetworkModule.okhttpInterceptor)
            .enableCertificatePinning(trustCertificateProvider.provideCertificates())
            .build()
    }

    private fun loggingInterceptor(): Interceptor {
        return HttpLoggingInterceptor().apply {
            // When AppConfig.isDebug is false, NONE keeps the interceptor in the chain but logs
            // nothing.
            level = if (AppConfig.isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }
    }
}
