/*
 * Holds one OkHttp interceptor that hands each request to the chain unchanged.
 */
package com.bratetec.member.utils.flipper

import okhttp3.Interceptor

object FlipperNetworkModule {

    val okhttpInterceptor: Interceptor

    init {
        okhttpInterceptor = Interceptor { chain ->
            chain.proceed(chain.request())
        }
    }
}
