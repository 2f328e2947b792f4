/*
 * Shared shape of NPC SOAP responses, where isSuccess is true only for exactly SUCCESS, so a null
 * code counts as failure.
 */
package com.bratetec.member.data.remote.soap

interface NpcSoapResponse<T> {

    val responseCode: String?

    val data: T?

    fun isSuccess(): Boolean {
        return responseCode == NpcResponseCode.SUCCESS
    }
}
