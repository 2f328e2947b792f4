/*
 * Builds the Retrofit instance for the SOAP calls. It converts XML with Simple XML in non-strict
 * mode through InterceptErrorCodeSerializer, wraps responses as RxJava2 types, and uses an OkHttp
 * client with timeouts, a Content-Type header, logging, a Flipper interceptor, a TLS connection
 * spec and certificate pinning. Each create() call builds a new client and a new Retrofit.
 */
package com.bratetec.member.data.remote.soap

import com.bratetec.member.config.AppConfig
import com.bratetec.member.extension.enableCertificatePinning
import com.bratetec.member.network.TrustCertificateProvider
import com.bratetec.member.utils.flipper.FlipperNetworkModule

import java.util.concurrent.TimeUnit

import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

class SoapRetrofitFactory(
    private val trustCertificateProvider: TrustCertificateProvider,
) {

    fun create(): Retrofit {
        return createRetrofit()
    }

    private fun getBaseUrl(): String {
        // Retrofit requires a base URL ending in "/", and SoapApi's absolute paths replace it
        // anyway.
        return "https://soap-api.example/AppService/AppService.asmx/"
    }

    private fun createOkHttpClient(): OkHttpClient {
        // 50000 ms is 50 seconds each for connect, read and write.
        val builder = OkHttpClient.Builder()
            .connectTimeout(50000, TimeUnit.MILLISECONDS)
            .readTimeout(50000, TimeUnit.MILLISECONDS)
            .writeTimeout(50000, TimeUnit.MILLISECONDS)
            .addNetworkInterceptor(appendHeaderInterceptor())
            .addInterceptor(loggingInterceptor())
            .connectionSpecs(oldServerConnectionSpec())
            .addInterceptor(FlipperNetworkModule.okhttpInterceptor)
        return builder.enableCertificatePinning(trustCertificateProvider.provideCertificates())
            .build()
    }

    private fun createRetrofit(): Retrofit {
        val retrofit: Retrofit = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(
                SimpleXmlConverterFactory.createNonStrict(
                    InterceptErrorCodeSerializer()
                )
            )
            .baseUrl(getBaseUrl())
            .client(createOkHttpClient())
            .build()

        return retrofit
    }

    //SSL相容舊網站串接
    private fun oldServerConnectionSpec(): List<ConnectionSpec> {
        // Replacing OkHttp's default spec list with only COMPATIBLE_TLS also drops cleartext, so
        // plain HTTP URLs would fail to connect.
        return listOf(ConnectionSpec.COMPATIBLE_TLS)
    }

    private fun loggingInterceptor(): Interceptor {
        val interceptor = HttpLoggingInterceptor()
        // Request and response bodies, including the XML envelopes, are logged only when
        // AppConfig.isDebug is true.
        interceptor.level = if (AppConfig.isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        return interceptor
    }

    private fun appendHeaderInterceptor(): Interceptor {
        // As a network interceptor it runs after OkHttp's bridge step has set Content-Type from
        // the body, so header() replaces that value with text/xml on every request, redirects
        // included.
        return Interceptor { chain ->
            val authorizedRequest: Request = chain.request()
                .newBuilder()
                .header("Content-Type", "text/xml; charset=utf-8")
                .build()
            chain.proceed(authorizedRequest)
        }
    }
}
