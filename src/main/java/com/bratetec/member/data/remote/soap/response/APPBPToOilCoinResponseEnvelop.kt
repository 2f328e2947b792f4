/*
 * Parses the SOAP reply for the APPBPToOilCoin call into nested Simple XML classes, nested as
 * Envelope, Body, response, result and then the APPBPTOOILCOIN record. The outer class implements
 * NpcSoapResponse by walking that chain with safe calls, so a missing level at any depth yields
 * null data and a null response code rather than an exception.
 */
package com.bratetec.member.data.remote.soap.response

import com.bratetec.member.data.remote.soap.NpcSoapResponse
import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

/**
 * The root is matched as the soap-prefixed Envelope, and the Body field carries the same prefix.
 */
@Root(name = "Envelope")
@Namespace(prefix = "soap")
data class APPBPToOilCoinResponseEnvelop(
    @field:Element(name = "Body")
    @param:Namespace(prefix = "soap")
    var body: APPBPToOilCoinResponseBody? = null
) : NpcSoapResponse<APPBPToOilCoinResponseEnvelop.APPBPToOilCoinResponseBody.APPBPToOilCoinResponse.APPBPToOilCoinResult.APPBPTOOILCOIN> {

    /**
     * Null when Body, response, result or the record element is absent.
     */
    override val data: APPBPToOilCoinResponseBody.APPBPToOilCoinResponse.APPBPToOilCoinResult.APPBPTOOILCOIN?
        get() = body?.response?.result?.data

    /**
     * Taken from the record's RESPCODE, and null whenever data is null.
     */
    override val responseCode: String?
        get() = data?.RESPCODE

    data class APPBPToOilCoinResponseBody(
        @field:Element(name = "APPBPToOilCoinResponse")
        var response: APPBPToOilCoinResponse? = null
    ) {
        data class APPBPToOilCoinResponse(
            @field:Element(name = "APPBPToOilCoinResult")
            var result: APPBPToOilCoinResult? = null
        ) {
            data class APPBPToOilCoinResult(
                @field:Element(name = "APPBPTOOILCOIN")
                var data: APPBPTOOILCOIN? = null
            ) {
                data class APPBPTOOILCOIN(
                    @field:Element(required = false) var RESPCODE: String? = null,
                    @field:Element(required = false) var TRANSNO: String? = null,
                    @field:Element(required = false) var BIGPOINTQTY: String? = null,
                    @field:Element(required = false) var OILCOINQTY: String? = null,
                    @field:Element(required = false) var COINAREA: String? = null
                )
            }
        }
    }
}
