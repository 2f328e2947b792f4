/*
 * Builds the XML request for the AppRcpData SOAP call: create takes six plain strings and nests
 * them as Envelope, then Body, then the AppRcpData operation element in the tempuri namespace. The
 * soap, xsi and xsd prefixes are declared once on the root, which lets the literal "soap:" in
 * element names resolve. No argument is validated or trimmed; each string reaches the XML as
 * given.
 */
package com.bratetec.member.data.remote.soap.request

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.NamespaceList
import org.simpleframework.xml.Root

/**
 * SOAP Request Envelope — AppRcpData
 *
 * Simple Framework XML annotations produce the SOAP 1.1 structure:
 * - Root element with namespace prefixes declared on <soap:Envelope>
 * - operation element with @Namespace(reference = "http://tempuri.org/")
 */
@NamespaceList(
    Namespace(prefix = "xsi", reference = "http://www.w3.org/2001/XMLSchema-instance"),
    Namespace(prefix = "xsd", reference = "http://www.w3.org/2001/XMLSchema"),
    Namespace(prefix = "soap", reference = "http://schemas.xmlsoap.org/soap/envelope/")
)
/**
 * The root name carries the "soap:" prefix as plain text, so it reads as a SOAP envelope only
 * because the NamespaceList above binds that prefix on this same element.
 */
@Root(name = "soap:Envelope")
data class AppRcpDataRequestEnvelope(

    @field:Element(name = "soap:Body")
    val body: AppRcpDataRequestBody
) {
    /**
     * Maps arguments one to one onto the operation fields; personId becomes strIdNo and receiptNo
     * becomes strRcpNo, while startDate and endDate are copied unchanged, so their format is
     * whatever the caller passes.
     */
    companion object {

        /** Builds the request envelope from the given parameters. */
        fun create(
            senderKey: String,
            personId: String,
            cardNo: String,
            receiptNo: String,
            startDate: String,
            endDate: String
        ) = AppRcpDataRequestEnvelope(
            body = AppRcpDataRequestBody(
                AppRcpData = AppRcpDataRequestBody.AppRcpDataRequestFault(
                    strSenderKey = senderKey,
                    strIdNo = personId,
                    strCardNo = cardNo,
                    strRcpNo = receiptNo,
                    strSDate = startDate,
                    strEDate = endDate
                )
            )
        )
    }

    /**
     * Holds exactly one child, the operation element, whose own default namespace keeps its
     * parameter elements out of the soap namespace.
     */
    data class AppRcpDataRequestBody(

        @field:Element(name = "AppRcpData")
        val AppRcpData: AppRcpDataRequestFault
    ) {

        /**
         * <AppRcpData xmlns="http://tempuri.org/">
         *   <strSenderKey>...</strSenderKey>
         *   <strIdNo>...</strIdNo>
         *   ...
         * </AppRcpData>
         */
        @Namespace(reference = "http://tempuri.org/")
        data class AppRcpDataRequestFault(

            @field:Element(name = "strSenderKey")
            var strSenderKey: String,

            @field:Element(name = "strIdNo")
            var strIdNo: String,

            @field:Element(name = "strCardNo")
            var strCardNo: String,

            @field:Element(name = "strRcpNo")
            var strRcpNo: String,

            @field:Element(name = "strSDate")
            var strSDate: String,

            @field:Element(name = "strEDate")
            var strEDate: String
        )
    }
}
