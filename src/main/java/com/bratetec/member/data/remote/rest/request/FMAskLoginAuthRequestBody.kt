/*
 * Immutable holder for five non-null strings, with data-class equality and copying.
 */
package com.bratetec.member.data.remote.rest.request

data class FMAskLoginAuthRequestBody(val SourceKey: String, val ReturnURL: String, val DeviceUID: String, val Timestamp: String, val RanNum: String)
