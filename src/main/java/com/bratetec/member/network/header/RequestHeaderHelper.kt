/*
 * Returns the default headers in a fixed order, keeping only those whose isValid passes. A new
 * list is built on each call, so validity reflects current state.
 */
package com.bratetec.member.network.header

import kotlin.jvm.JvmStatic

object RequestHeaderHelper
{
    @JvmStatic
    fun getValidHeaders(): List<RequestHeader> =
        listOf<RequestHeader>(
            RequestHeader.AUTHORIZATION,
            RequestHeader.OS,
            RequestHeader.VERSION,
            RequestHeader.USER_AGENT,
            RequestHeader.X_DEVICE_ID,
            RequestHeader.X_REQUEST_ID,
        ).filter { it.isValid() }
}
