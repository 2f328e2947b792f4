/*
 * Reads a SOAP Envelope reply with Simple XML into nested nullable classes, Body to response to
 * result to the APPMILEAGEDATA record. It then exposes that record and its RESPCODE through the
 * NpcSoapResponse properties. Any absent level leaves the chain null.
 */
package com.bratetec.member.data.remote.soap.response

import com.bratetec.member.data.remote.soap.NpcSoapResponse
import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

@Namespace(prefix = "soap")
@Root(name = "Envelope")
data class APPMileageDataResponseEnvelop(
    @param:Namespace(prefix = "soap")
    @field:Element(name = "Body")
    var body: APPMileageDataResponseBody? = null
): NpcSoapResponse<APPMileageDataResponseEnvelop.APPMileageDataResponseBody.APPMileageDataResponse.APPMileageDataResult.APPMILEAGEDATA> {
    data class APPMileageDataResponseBody(
        @field:Element(name = "APPMileageDataResponse")
        var response: APPMileageDataResponse? = null
    ) {
        data class APPMileageDataResponse(
            @field:Element(name = "APPMileageDataResult")
            var result: APPMileageDataResult? = null,
        ) {
            data class APPMileageDataResult(
                @field:Element(name = "APPMILEAGEDATA")
                var data: APPMILEAGEDATA? = null,
            ){
                data class APPMILEAGEDATA(
                    @field:Element(required = false) var CARDNO: String? = null,
                    @field:Element(required = false) var MILEAGE: String? = null, //里程數
                    @field:Element(required = false) var HOMEPAGEMSG: String? = null,
                    @field:Element(required = false) var RESPCODE: String? = null
                ) {
                    /**
                     * A null MILEAGE gives 0 and "120" gives 120, while non-numeric text makes
                     * toLong throw NumberFormatException.
                     */
                    val mileageCount: Long
                        get() = MILEAGE?.toLong() ?: 0

                    val homePageMessage: String
                        get() = HOMEPAGEMSG ?: ""
                }

            }
        }
    }

    /**
     * The safe-call chain stops at the first missing level and returns null.
     */
    override val data: APPMileageDataResponseBody.APPMileageDataResponse.APPMileageDataResult.APPMILEAGEDATA?
        get() = body?.response?.result?.data

    /**
     * This is null when the record or its RESPCODE tag is absent.
     */
    override val responseCode: String?
        get() = data?.RESPCODE
}
