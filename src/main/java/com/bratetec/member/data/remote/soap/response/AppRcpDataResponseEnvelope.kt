/*
 * Reads a SOAP reply into nested Simple XML classes and exposes the innermost APPRCPDATA element
 * and its RESPCODE through NpcSoapResponse. The data path runs Envelope, Body, AppRcpDataResponse,
 * AppRcpDataResult, APPRCPDATA, then RCPAREA with its DATA rows, and each row derives a receipt
 * status from its status code. Null defaults give every class a no-argument form for the XML
 * reader to fill.
 */
package com.bratetec.member.data.remote.soap.response

import com.bratetec.member.data.remote.soap.NpcSoapResponse
import com.bratetec.member.domain.model.ReceiptStatus
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

@Root(name = "Envelope")
@Namespace(prefix = "soap")
data class AppRcpDataResponseEnvelope(
    @Namespace(prefix = "soap") @field:Element(
        name = "Body"
    )
    var body: AppRcpDataResponseBody? = null
) : NpcSoapResponse<AppRcpDataResponseEnvelope.AppRcpDataResponseBody.AppRcpDataResponse.AppRcpDataResult.AppRcpData> {
    /**
     * Walks body, response, result and data with safe calls, so a null at any level yields null
     * instead of throwing.
     */
    override val data: com.bratetec.member.data.remote.soap.response.AppRcpDataResponseEnvelope.AppRcpDataResponseBody.AppRcpDataResponse.AppRcpDataResult.AppRcpData?
        get() = body?.response?.result?.data

    /**
     * Comes from the same APPRCPDATA element, so it is null whenever data is null.
     */
    override val responseCode: String?
        get() = data?.RESPCODE

    data class AppRcpDataResponseBody(
        @field:Element(name = "AppRcpDataResponse")
        var response: AppRcpDataResponse? = null
    ) {
        data class AppRcpDataResponse(
            @field:Element(name = "AppRcpDataResult")
            var result: AppRcpDataResult? = null
        ) {
            data class AppRcpDataResult(
                @field:Element(name = "APPRCPDATA")
                var data: AppRcpData? = null
            ) {
                /**
                 * RESPCODE has no explicit element name, so it is matched by the field name as
                 * written.
                 */
                data class AppRcpData(
                    @field:Element(name = "RCPAREA")
                    var rcpArea: RCPAREA? = null,

                    @field:Element
                    var RESPCODE: String? = null
                ) {
                    /**
                     * DATA entries sit directly under RCPAREA with no wrapping element, and since
                     * they are optional the list may be null.
                     */
                    data class RCPAREA(
                        @field:ElementList(inline = true, entry = "DATA", required = false)
                        var datas: List<DATA>? = null
                    ) {
                        /**
                         * Every value is optional and kept as raw text, including price, quantity
                         * and amount, so callers must parse them.
                         */
                        data class DATA(
                            @field:Element(required = false) var RCPNO: String? = null,
                            @field:Element(required = false) var SALETYPE: String? = null,
                            @field:Element(required = false) var STTNCODE: String? = null,
                            @field:Element(required = false) var SALEDAT: String? = null,
                            @field:Element(required = false) var PRODNUMB: String? = null,
                            @field:Element(required = false) var PRODNAME: String? = null,
                            @field:Element(required = false) var PRODPRICE: String? = null,
                            @field:Element(required = false) var QTY: String? = null,
                            @field:Element(required = false) var AMT: String? = null,
                            @field:Element(required = false) var SYSTM: String? = null,
                            @field:Element(required = false) var STATUS: String? = null,
                            @field:Element(required = false) var STTNNAME: String? = null,
                            @field:Element(required = false) var STATUSCODE: String? = null
                        ) {
                            /**
                             * Computed on each access, with a missing STATUSCODE passed to
                             * ReceiptStatus.of as an empty string.
                             */
                            val receiptStatus
                                get() = ReceiptStatus.of(STATUSCODE.orEmpty())
                        }
                    }
                }
            }
        }
    }

}
