/*
 * Response-code strings that are compared against the responseCode of NPC SOAP responses.
 */
package com.bratetec.member.data.remote.soap

object NpcResponseCode {

    const val INSUFFICIENT_POINT = "CD"
    const val SUCCESS = "00"
}
