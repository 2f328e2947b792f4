/*
 * Maps the SOAP reply to a transaction-data query onto nested Kotlin classes with Simple XML, and
 * exposes the result through the NpcSoapResponse contract. Deserialization fills the chain from
 * the envelope down to the transaction record, its list of transaction entries and each entry's
 * list of detail entries. The data property walks that chain with safe calls, and responseCode
 * reads from the record it reaches. Every constructor parameter has a default, so Kotlin provides
 * a no-argument constructor and the fields are set through their annotations.
 */
package com.bratetec.member.data.remote.soap.response

import com.bratetec.member.data.remote.soap.NpcSoapResponse
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

/**
 * QryTransData SOAP 回應封包 (查交易資料)。
 * XPath 結構：Envelope → Body → QryTransDataResponse → QryTransDataResult → QRYTRANSDATA → TXNAREA → DATA
 */
@Root(name = "Envelope")
@Namespace(prefix = "soap")
data class QryTransDataResponseEnvelope(
    @field:Element(name = "Body")
    @Namespace(prefix = "soap")
    var body: QryTransDataResponseBody? = null
) : NpcSoapResponse<QryTransDataResponseEnvelope.QryTransDataResponseBody.QryTransDataResponse.QryTransDataResult.QryTransData> {

    /**
     * Null whenever data is null or the record has no RESPCODE element, so callers cannot tell a
     * missing code from a broken chain by this value alone.
     */
    override val responseCode: String?
        get() = data?.RESPCODE

    /**
     * Follows body, response, result and data with safe calls and returns null as soon as any link
     * is null, with no exception.
     */
    override val data: QryTransDataResponseBody.QryTransDataResponse.QryTransDataResult.QryTransData?
        get() = body
            ?.response
            ?.result
            ?.data

    /**
     * Unlike the fields below, the Body, QryTransDataResponse, QryTransDataResult and QRYTRANSDATA
     * elements keep Simple XML's default of required, so a reply lacking one of them fails to
     * deserialize rather than yielding null.
     */
    data class QryTransDataResponseBody(
        @field:Element(name = "QryTransDataResponse")
        var response: QryTransDataResponse? = null
    ) {
        data class QryTransDataResponse(
            @field:Element(name = "QryTransDataResult")
            var result: QryTransDataResult? = null
        ) {
            /**
             * The record element is matched by the upper-case name QRYTRANSDATA, while its parents
             * use mixed-case names.
             */
            data class QryTransDataResult(
                @field:Element(name = "QRYTRANSDATA")
                var data: QryTransData? = null
            ) {
                /**
                 * All fields are optional strings, so an absent element leaves null, and amounts,
                 * quantities and dates are kept as raw text with no parsing here.
                 */
                data class QryTransData(
                    @field:Element(name = "TRACENO", required = false) var TRACENO: String? = null,
                    @field:Element(name = "LMSINVNO", required = false) var LMSINVNO: String? = null,
                    @field:Element(name = "CARDNO", required = false) var CARDNO: String? = null,
                    @field:Element(name = "TXNAREA", required = false) var txnArea: TXNAREA? = null,
                    @field:Element(name = "RESPCODE", required = false) var RESPCODE: String? = null
                ) {
                    /**
                     * Inline means the DATA entries sit directly under TXNAREA with no extra
                     * wrapper; when none are present, datas stays null rather than becoming an
                     * empty list.
                     */
                    data class TXNAREA(
                        @field:ElementList(entry = "DATA", required = false, inline = true)
                        var datas: List<DATA>? = null
                    ) {
                        /**
                         * One transaction entry. LMSINVNO appears here and also on the enclosing
                         * record, and each copy is read from its own level of the XML.
                         */
                        data class DATA(
                            @field:Element(name = "POSTIME", required = false) var POSTIME: String? = null,
                            @field:Element(name = "MERCHNAME", required = false) var MERCHNAME: String? = null,
                            @field:Element(name = "MERCHID", required = false) var MERCHID: String? = null,
                            @field:Element(name = "UNIFIEDBUSINESSNO", required = false) var UNIFIEDBUSINESSNO: String? = null,
                            @field:Element(name = "PRODUCTCODE", required = false) var PRODUCTCODE: String? = null,
                            @field:Element(name = "PROCCODENAME", required = false) var PROCCODENAME: String? = null,
                            @field:Element(name = "TERMTIME", required = false) var TERMTIME: String? = null,
                            @field:Element(name = "TXNDTLAREA", required = false) var txndetailArea: TXNDTLAREA? = null,
                            @field:Element(name = "TXNTIME", required = false) var TXNTIME: String? = null,
                            @field:Element(name = "POSDATE", required = false) var POSDATE: String? = null,
                            @field:Element(name = "LMSINVNO", required = false) var LMSINVNO: String? = null,
                            @field:Element(name = "PRODUCTQTY", required = false) var PRODUCTQTY: String? = null,
                            @field:Element(name = "TAXINVOICENO", required = false) var TAXINVOICENO: String? = null,
                            @field:Element(name = "TERMDATE", required = false) var TERMDATE: String? = null,
                            @field:Element(name = "PRODUCTPRICE", required = false) var PRODUCTPRICE: String? = null,
                            @field:Element(name = "TXNAMT", required = false) var TXNAMT: String? = null,
                            @field:Element(name = "TXNDATE", required = false) var TXNDATE: String? = null
                        ) {
                            // Holds an entry's detail lines with the same inline list rule as
                            // TXNAREA, so callers must handle a null list as well as an empty one.
                            data class TXNDTLAREA(
                                @field:ElementList(entry = "DATA", required = false, inline = true)
                                var datas: List<DATA>? = null
                            ) {
                                // Detail entry; shares the XML element name "DATA" with the enclosing transaction entry
                                data class DATA(
                                    @field:Element(name = "TXNCODE", required = false) var TXNCODE: String? = null,
                                    @field:Element(name = "TXNCODENAME", required = false) var TXNCODENAME: String? = null,
                                    @field:Element(name = "BONUSQTY", required = false) var BONUSQTY: String? = null,
                                    @field:Element(name = "ENDDATE", required = false) var ENDDATE: String? = null,
                                    @field:Element(name = "BONUSNAME", required = false) var BONUSNAME: String? = null,
                                    @field:Element(name = "BONUSID", required = false) var BONUSID: String? = null,
                                    @field:Element(name = "STARTDATE", required = false) var STARTDATE: String? = null
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
