/*
 * Maps the SOAP reply to an e-invoice query onto nested Simple XML classes and exposes the
 * innermost invoice record through NpcSoapResponse. Simple XML fills each level from its child
 * element, from Body down to QRYEINVOICEDATA. The envelope's getters then walk that chain to read
 * the record and its RESPCODE. Line items sit under EINVOICED as repeated DATA elements.
 */
package com.bratetec.member.data.remote.soap.response

import com.bratetec.member.data.remote.soap.NpcSoapResponse
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

/**
 * The soap prefix on the root and on body puts Envelope and Body in that namespace. The type
 * argument makes data the QryEInvoiceData record.
 */
@Root(name = "Envelope")
@Namespace(prefix = "soap")
data class QryEInvoiceDataResponseEnvelope(
    @field:Element(name = "Body")
    @param:Namespace(prefix = "soap")
    var body: QryEInvoiceDataResponseBody? = null,
) : NpcSoapResponse<QryEInvoiceDataResponseEnvelope.QryEInvoiceDataResponseBody.QryEInvoiceDataResponse.QryEInvoiceDataResult.QryEInvoiceData> {

    /**
     * Each step uses a safe call, so a missing level yields null instead of throwing.
     */
    override val data: QryEInvoiceDataResponseBody.QryEInvoiceDataResponse.QryEInvoiceDataResult.QryEInvoiceData?
        get() = body?.response?.result?.data

    /**
     * Returns null both when the record is absent and when RESPCODE is absent, so callers can't
     * tell these cases apart from this value.
     */
    override val responseCode: String?
        get() = data?.RESPCODE

    /**
     * These wrapper elements keep Simple XML's default required setting, which is true. A reply
     * that lacks any of them fails to parse instead of yielding nulls.
     */
    data class QryEInvoiceDataResponseBody(
        @field:Element(name = "QryEInvoiceDataResponse")
        var response: QryEInvoiceDataResponse? = null,
    ) {
        data class QryEInvoiceDataResponse(
            @field:Element(name = "QryEInvoiceDataResult")
            var result: QryEInvoiceDataResult? = null,
        ) {
            data class QryEInvoiceDataResult(
                @field:Element(name = "QRYEINVOICEDATA")
                var data: QryEInvoiceData? = null,
            ) {
                /**
                 * Dates, times and amounts stay as raw text with no format checks here, so callers
                 * must parse them.
                 */
                data class QryEInvoiceData(
                    @field:Element(name = "FUESTKDNO", required = false)
                    var FUESTKDNO: String? = null,
                    @field:Element(name = "STTNNAME", required = false)
                    var STTNNAME: String? = null,
                    @field:Element(name = "INVOICENUMBER", required = false)
                    var INVOICENUMBER: String? = null,
                    @field:Element(name = "INVOICEDATE", required = false)
                    var INVOICEDATE: String? = null,
                    @field:Element(name = "INVOICETIME", required = false)
                    var INVOICETIME: String? = null,
                    @field:Element(name = "RANDOMNUMBER", required = false)
                    var RANDOMNUMBER: String? = null,
                    @field:Element(name = "TOTALAMOUNT", required = false)
                    var TOTALAMOUNT: String? = null,
                    @field:Element(name = "SELLERID", required = false)
                    var SELLERID: String? = null,
                    @field:Element(name = "BUYERID", required = false)
                    var BUYERID: String? = null,
                    @field:Element(name = "RESPCODE", required = false)
                    var RESPCODE: String? = null,
                    @field:Element(name = "CARRIERTYPE", required = false)
                    var CARRIERTYPE: String? = null,
                    @field:Element(name = "CARRIERID1", required = false)
                    var CARRIERID1: String? = null,
                    @field:Element(name = "PAYTYPENAME", required = false)
                    var PAYTYPENAME: String? = null,
                    @field:Element(name = "EINVOICED", required = false)
                    var eInvoiceData: EINVOICED? = null,
                ) {
                    // With inline = true, the DATA entries sit directly inside EINVOICED with no
                    // extra wrapper. When there are none, datas stays null rather than becoming an
                    // empty list.
                    data class EINVOICED(
                        @field:ElementList(entry = "DATA", inline = true, required = false)
                        var datas: List<DATA>? = null,
                    ) {
                        /**
                         * One invoice line. The list keeps document order, and SEQUENCENUMBER is
                         * plain text that is never used to sort it.
                         */
                        data class DATA(
                            @field:Element(name = "PRODNUMB", required = false)
                            var PRODNUMB: String? = null,
                            @field:Element(name = "DESCRIPTION", required = false)
                            var DESCRIPTION: String? = null,
                            @field:Element(name = "QUANTITY", required = false)
                            var QUANTITY: String? = null,
                            @field:Element(name = "UNITPRICE", required = false)
                            var UNITPRICE: String? = null,
                            @field:Element(name = "AMOUNT", required = false)
                            var AMOUNT: String? = null,
                            @field:Element(name = "SEQUENCENUMBER", required = false)
                            var SEQUENCENUMBER: String? = null,
                        )
                    }
                }
            }
        }
    }
}
