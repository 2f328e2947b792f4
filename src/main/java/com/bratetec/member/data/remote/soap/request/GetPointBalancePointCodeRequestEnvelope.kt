/*
 * Builds the XML request for the GetPointBalancePointCode SOAP call, shaped like the AppRcpData
 * envelope: Envelope, then Body, then one operation element with four string children in the
 * tempuri namespace. create passes each argument straight into the nested classes without checks.
 */
package com.bratetec.member.data.remote.soap.request

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.NamespaceList
import org.simpleframework.xml.Root

/**
 * SOAP Request Envelope — GetPointBalancePointCode
 */
@NamespaceList(
    Namespace(prefix = "xsi", reference = "http://www.w3.org/2001/XMLSchema-instance"),
    Namespace(prefix = "xsd", reference = "http://www.w3.org/2001/XMLSchema"),
    Namespace(prefix = "soap", reference = "http://schemas.xmlsoap.org/soap/envelope/")
)
/**
 * As in the AppRcpData envelope, the soap prefix in this literal root name depends on the
 * NamespaceList declaration on the same element.
 */
@Root(name = "soap:Envelope")
data class GetPointBalancePointCodeRequestEnvelope(

    @field:Element(name = "soap:Body")
    val body: GetPointBalancePointCodeRequestBody
) {
    /**
     * Here personId is written under strPersonId, whereas AppRcpData writes the same argument
     * under strIdNo.
     */
    companion object {
        /** Builds the request envelope from the given parameters. */
        fun create(
            senderKey: String,
            personId: String,
            cardNo: String,
            pointCode: String
        ) = GetPointBalancePointCodeRequestEnvelope(
            body = GetPointBalancePointCodeRequestBody(
                GetPointBalancePointCode = GetPointBalancePointCodeRequestBody.GetPointBalancePointCodeRequestFault(
                    strSenderKey = senderKey,
                    strPersonId = personId,
                    strCardNo = cardNo,
                    strPointCode = pointCode
                )
            )
        )
    }
    /**
     * The property name matches its XML element name, and the child's namespace comes from the
     * annotation on its class, not from this wrapper.
     */
    data class GetPointBalancePointCodeRequestBody(

        @field:Element(name = "GetPointBalancePointCode")
        val GetPointBalancePointCode: GetPointBalancePointCodeRequestFault
    ) {

        /**
         * <GetPointBalancePointCode xmlns="http://tempuri.org/">
         *   <strSenderKey>...</strSenderKey>
         *   <strPersonId>...</strPersonId>
         *   ...
         * </GetPointBalancePointCode>
         */
        @Namespace(reference = "http://tempuri.org/")
        data class GetPointBalancePointCodeRequestFault(

            @field:Element(name = "strSenderKey")
            var strSenderKey: String,

            @field:Element(name = "strPersonId")
            var strPersonId: String,

            @field:Element(name = "strCardNo")
            var strCardNo: String,

            @field:Element(name = "strPointCode")
            var strPointCode: String
        )
    }
}
