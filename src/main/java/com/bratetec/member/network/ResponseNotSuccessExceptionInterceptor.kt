/*
 * Turns a successful HTTP response whose JSON body reports failure into a
 * ResponseNotSuccessException. After the request proceeds, a 2xx body is copied with peekBody and
 * parsed as BasicObj. When isSuccess is false, the response is closed and the exception carries
 * the message and the request URL. Four URL paths skip this check, and non-2xx responses pass
 * through untouched.
 */
package com.bratetec.member.network

import com.google.gson.Gson
import com.bratetec.member.model.api.entity.BasicObj
import com.bratetec.member.throwable.ResponseNotSuccessException
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class ResponseNotSuccessExceptionInterceptor : Interceptor
{
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response
    {
        val response = chain.proceed(chain.request())

        if(response.isSuccessful)
        {
            //要用peekBody才不會破壞原本response的body
            val jsonString = response.peekBody(Long.MAX_VALUE).string()

            Timber.i("jsonString"+jsonString)
            if(!response.request.url.toString().contains("NPCAppServer/member/queryNotifyHistory")
                && !response.request.url.toString().contains("NPCAppServer/member/updateNotifyMsgStatus")
                && !response.request.url.toString().contains("NPCAppServer/member/notifyToken")
                && !response.request.url.toString().contains("NPCAppServer/Store/ProdTrendAll"))
            {
                val model = Gson().fromJson(jsonString, BasicObj::class.java)
                if(!model.isSuccess)
                {
                    val path = response.request.url.toString()
                    // The response is closed before throwing because no caller will ever receive
                    // it to close it.
                    response.close()
                    throw ResponseNotSuccessException(model.Message, path)
                }
            }
        }

        return response
    }
}
