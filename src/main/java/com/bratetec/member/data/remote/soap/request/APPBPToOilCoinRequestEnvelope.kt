/*
 * Builds the SOAP request for APPBPToOilCoin, serialised by Simple XML: create wraps six
 * parameters in the operation element, that element in soap:Body and the body in the envelope. The
 * two Long amounts become decimal strings through toString, so 150 is sent as "150" and a negative
 * amount keeps its minus sign. The four strings pass through as given. Two parameters change name
 * on the way: storeIDNo fills strIdNo and userIdNo fills strCardNo.
 */
package com.bratetec.member.data.remote.soap.request

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.NamespaceList
import org.simpleframework.xml.Root

/**
 * SOAP Request Envelope — APPBPToOilCoin, built like AppRcpDataRequestEnvelope: the soap prefix in the
 * element names resolves through the NamespaceList on this root.
 */
@NamespaceList(
    Namespace(prefix = "xsi", reference = "http://www.w3.org/2001/XMLSchema-instance"),
    Namespace(prefix = "xsd", reference = "http://www.w3.org/2001/XMLSchema"),
    Namespace(prefix = "soap", reference = "http://schemas.xmlsoap.org/soap/envelope/")
)
/**
 * The Root name keeps the soap prefix as plain text, and the Body element below does the same.
 */
@Root(name = "soap:Envelope")
data class APPBPToOilCoinRequestEnvelope(

    @field:Element(name = "soap:Body")
    val body: APPBPToOilCoinRequestBody
) {
    /**
     * Nests the values three levels deep, so a caller needs only this one call.
     */
    companion object {

        /** Builds the request envelope from the given parameters; values are sent unchanged. */
        fun create(
            senderKey: String,
            storeIDNo: String,
            userIdNo: String,
            refuelTransNo: String,
            changeBpoint: Long,
            changeOilCoin: Long
        ) = APPBPToOilCoinRequestEnvelope(
            body = APPBPToOilCoinRequestBody(
                APPBPToOilCoin = APPBPToOilCoinRequestBody.APPBPToOilCoinRequestFault(
                    strSenderKey = senderKey,
                    strIdNo = storeIDNo,
                    strCardNo = userIdNo,
                    strTransNo = refuelTransNo,
                    strChangeBPoint = changeBpoint.toString(),
                    strChangeOilCoin = changeOilCoin.toString()
                )
            )
        )
    }

    /**
     * Holds just the operation element; the tempuri namespace annotation sits on the inner class,
     * not on this body.
     */
    data class APPBPToOilCoinRequestBody(

        @field:Element(name = "APPBPToOilCoin")
        val APPBPToOilCoin: APPBPToOilCoinRequestFault
    ) {

        /** <APPBPToOilCoin xmlns="http://tempuri.org/"> with one element per parameter. */
        @Namespace(reference = "http://tempuri.org/")
        data class APPBPToOilCoinRequestFault(

            @field:Element(name = "strSenderKey")
            var strSenderKey: String,

            @field:Element(name = "strIdNo")
            var strIdNo: String,

            @field:Element(name = "strCardNo")
            var strCardNo: String,

            @field:Element(name = "strTransNo")
            var strTransNo: String,

            @field:Element(name = "strChangeBPoint")
            var strChangeBPoint: String,

            @field:Element(name = "strChangeOilCoin")
            var strChangeOilCoin: String
        )
    }
}
