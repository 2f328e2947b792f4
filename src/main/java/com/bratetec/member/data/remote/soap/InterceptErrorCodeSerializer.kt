/*
 * Simple XML persister that turns NPC response codes into exceptions during deserialization, so
 * Retrofit reports a bad code as an error of the Single rather than as a parsed body. After the
 * base class builds the object, only results implementing NpcSoapResponse are checked, and other
 * types pass through unchanged.
 */
package com.bratetec.member.data.remote.soap

import com.bratetec.member.throwable.NpcInsufficientPointException
import com.bratetec.member.throwable.NpcInvalidRespCodeException

import org.simpleframework.xml.core.Persister
import org.simpleframework.xml.stream.InputNode

//拦截错误码
class InterceptErrorCodeSerializer : Persister() {

    override fun <T> read(type: Class<out T>, node: InputNode, strict: Boolean): T {
        val element = super.read(type, node, strict)
        if (element is NpcSoapResponse<*>) {
            when (element.responseCode) {
                NpcResponseCode.SUCCESS -> {
                    //do nothing
                }
                NpcResponseCode.INSUFFICIENT_POINT -> {
                    throw NpcInsufficientPointException()
                }
                else -> {
                    throw NpcInvalidRespCodeException("invalid response code, code=${element.responseCode}")
                }
            }
        }
        return element
    }
}
