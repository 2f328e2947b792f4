/*
 * Builds the SOAP request for QryTransData with Simple XML: create nests five strings in the
 * operation element, that element in soap:Body and the body in the envelope. Nothing is parsed or
 * checked, so beginDate and endDate reach strSDate and strEDate in whatever format the caller
 * used. Two parameters are renamed on the way: storeIDNo fills strIdNo and userIdNo fills
 * strCardNo.
 */
package com.bratetec.member.data.remote.soap.request

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.NamespaceList
import org.simpleframework.xml.Root

/**
 * SOAP Request Envelope — QryTransData, built like AppRcpDataRequestEnvelope: the soap prefix in the
 * element names resolves through the NamespaceList on this root.
 */
@NamespaceList(
    Namespace(prefix = "xsi", reference = "http://www.w3.org/2001/XMLSchema-instance"),
    Namespace(prefix = "xsd", reference = "http://www.w3.org/2001/XMLSchema"),
    Namespace(prefix = "soap", reference = "http://schemas.xmlsoap.org/soap/envelope/")
)
/**
 * The Root and Body names carry the soap prefix as plain text.
 */
@Root(name = "soap:Envelope")
data class QryTransDataRequestEnvelope(

    @field:Element(name = "soap:Body")
    val body: QryTransDataRequestBody
) {
    /**
     * Maps the caller's names onto the element names, for example beginDate to strSDate and
     * endDate to strEDate.
     */
    companion object {

        /** Builds the request envelope from the given parameters; values are sent unchanged. */
        fun create(
            senderKey: String,
            storeIDNo: String,
            userIdNo: String,
            beginDate: String,
            endDate: String
        ) = QryTransDataRequestEnvelope(
            body = QryTransDataRequestBody(
                QryTransData = QryTransDataRequestBody.QryTransDataRequestFault(
                    strSenderKey = senderKey,
                    strIdNo = storeIDNo,
                    strCardNo = userIdNo,
                    strSDate = beginDate,
                    strEDate = endDate
                )
            )
        )
    }

    /**
     * Wraps the one operation element; its property name is the same as the element name.
     */
    data class QryTransDataRequestBody(

        @field:Element(name = "QryTransData")
        val QryTransData: QryTransDataRequestFault
    ) {

        /** <QryTransData xmlns="http://tempuri.org/"> with one element per parameter. */
        @Namespace(reference = "http://tempuri.org/")
        data class QryTransDataRequestFault(

            @field:Element(name = "strSenderKey")
            var strSenderKey: String,

            @field:Element(name = "strIdNo")
            var strIdNo: String,

            @field:Element(name = "strCardNo")
            var strCardNo: String,

            @field:Element(name = "strSDate")
            var strSDate: String,

            @field:Element(name = "strEDate")
            var strEDate: String
        )
    }
}
