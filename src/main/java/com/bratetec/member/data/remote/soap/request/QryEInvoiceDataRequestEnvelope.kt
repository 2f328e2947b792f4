package com.bratetec.member.data.remote.soap.request

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.NamespaceList
import org.simpleframework.xml.Root

/**
 * SOAP Request Envelope — QryEInvoiceData, built like AppRcpDataRequestEnvelope: the soap prefix in the
 * element names resolves through the NamespaceList on this root.
 */
@NamespaceList(
    Namespace(prefix = "xsi", reference = "http://www.w3.org/2001/XMLSchema-instance"),
    Namespace(prefix = "xsd", reference = "http://www.w3.org/2001/XMLSchema"),
    Namespace(prefix = "soap", reference = "http://schemas.xmlsoap.org/soap/envelope/")
)
@Root(name = "soap:Envelope")
data class QryEInvoiceDataRequestEnvelope(

    @field:Element(name = "soap:Body")
    val body: QryEInvoiceDataRequestBody
) {
    companion object {

        /** Builds the request envelope from the given parameters; values are sent unchanged. */
        fun create(
            senderKey: String,
            storeIDNo: String,
            stationNo: String,
            receiptNo: String
        ) = QryEInvoiceDataRequestEnvelope(
            body = QryEInvoiceDataRequestBody(
                QryEInvoiceData = QryEInvoiceDataRequestBody.QryEInvoiceDataRequestFault(
                    strSenderKey = senderKey,
                    strIdNo = storeIDNo,
                    strSttnCode = stationNo,
                    strRcpNo = receiptNo
                )
            )
        )
    }

    data class QryEInvoiceDataRequestBody(

        @field:Element(name = "QryEInvoiceData")
        val QryEInvoiceData: QryEInvoiceDataRequestFault
    ) {

        /** <QryEInvoiceData xmlns="http://tempuri.org/"> with one element per parameter. */
        @Namespace(reference = "http://tempuri.org/")
        data class QryEInvoiceDataRequestFault(

            @field:Element(name = "strSenderKey")
            var strSenderKey: String,

            @field:Element(name = "strIdNo")
            var strIdNo: String,

            @field:Element(name = "strSttnCode")
            var strSttnCode: String,

            @field:Element(name = "strRcpNo")
            var strRcpNo: String
        )
    }
}
