/*
 * Retrofit declarations for the NPC SOAP calls, each of which POSTs an XML request envelope and
 * returns a Single of the parsed response envelope. The four query methods post to NEWPATH with a
 * header map from the caller. getAPPBPToOilCoinData posts to PATH and sends no extra headers.
 * Errors from InterceptErrorCodeSerializer reach subscribers as errors of these Singles.
 */
package com.bratetec.member.data.remote.soap

import com.bratetec.member.data.remote.soap.request.APPBPToOilCoinRequestEnvelope
import com.bratetec.member.data.remote.soap.request.AppMileageDataRequestEnvelope
import com.bratetec.member.data.remote.soap.request.AppRcpDataRequestEnvelope
import com.bratetec.member.data.remote.soap.request.QryEInvoiceDataRequestEnvelope
import com.bratetec.member.data.remote.soap.request.QryTransDataRequestEnvelope
import com.bratetec.member.data.remote.soap.response.APPBPToOilCoinResponseEnvelop
import com.bratetec.member.data.remote.soap.response.APPMileageDataResponseEnvelop
import com.bratetec.member.data.remote.soap.response.AppRcpDataResponseEnvelope
import com.bratetec.member.data.remote.soap.response.QryEInvoiceDataResponseEnvelope
import com.bratetec.member.data.remote.soap.response.QryTransDataResponseEnvelope

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface SoapApi {

    @POST(PATH)
    fun getAPPBPToOilCoinData(
        @Body requestEnvelope: APPBPToOilCoinRequestEnvelope
    ): Single<APPBPToOilCoinResponseEnvelop>

    @POST(NEWPATH)
    fun getAppMileageData(
        @HeaderMap headers: Map<String, String>,
        @Body requestEnvelope: AppMileageDataRequestEnvelope
    ): Single<APPMileageDataResponseEnvelop>

    @POST(NEWPATH)
    fun getAppRcpData(
        @HeaderMap headers: Map<String, String>,
        @Body requestEnvelope: AppRcpDataRequestEnvelope
    ): Single<AppRcpDataResponseEnvelope>

    @POST(NEWPATH)
    fun getQryEInvoiceData(
        @HeaderMap headers: Map<String, String>,
        @Body requestEnvelope: QryEInvoiceDataRequestEnvelope
    ): Single<QryEInvoiceDataResponseEnvelope>

    @POST(NEWPATH)
    fun getQryTransData(
        @HeaderMap headers: Map<String, String>,
        @Body requestEnvelope: QryTransDataRequestEnvelope
    ): Single<QryTransDataResponseEnvelope>

    companion object {
        private const val PATH = "https://soap-api.example/AppService/AppService.asmx"
        private const val NEWPATH = "https://soap-gateway.example/WsGateway/WsGateway.asmx"
    }
}
