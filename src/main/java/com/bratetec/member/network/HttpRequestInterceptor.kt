/*
 * Fills default headers into each outgoing request before passing it down the OkHttp chain. A
 * header is set only when the request lacks it or has it empty; otherwise the original value
 * stays.
 */
package com.bratetec.member.network

import com.bratetec.member.network.header.RequestHeaderHelper
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * 以下header為系統層的預設值
 * 當該headder非空字串，則使用原本
 */
class HttpRequestInterceptor : Interceptor
{
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response
    {
        val request = chain.request()
        val requestBuilder = request.newBuilder()

        RequestHeaderHelper.getValidHeaders().forEach {
            val headerKey = it.key
            val originalHeader = request.header(headerKey)
            if (originalHeader.isNullOrEmpty())
                // header() replaces rather than appends, so an empty existing value is
                // overwritten, not duplicated.
                requestBuilder.header(headerKey, it.value)
            else Timber.d("use original header=$headerKey")
        }

        return chain.proceed(requestBuilder.build())
    }
}
