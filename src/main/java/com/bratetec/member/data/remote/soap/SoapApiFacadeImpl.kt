/*
 * Builds each NPC SOAP request envelope and sends it through SoapApi, filling the fields that
 * every call shares from global state. The sender key depends on the debug flag, the identity
 * number comes from GlobalData.idNo, and the authorization header comes from the secret
 * repository's access token, with a null falling back to an empty string. These values are read
 * when a method is called, not when the returned Single is subscribed. A Single built before a
 * login or token change therefore keeps the old values if it is subscribed again.
 */
package com.bratetec.member.data.remote.soap

import com.bratetec.member.AppContainer
import com.bratetec.member.base.GlobalData
import com.bratetec.member.config.AppConfig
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
import com.bratetec.member.domain.model.ShoppingHistoryQueryRange
import com.bratetec.member.domain.model.ui.RefuelCoinDaliPointExchangeSet
import com.bratetec.member.network.header.RequestHeader

import io.reactivex.Single

class SoapApiFacadeImpl(
    private val soapApi: SoapApi,
) : SoapApiFacade {

    /**
     * The caller's card number goes into userIdNo while the GlobalData identity number fills
     * storeIDNo, and a null idNo sends "" instead of failing.
     */
    override fun getAppMileageData(cardNo: String): Single<APPMileageDataResponseEnvelop> =
        AppMileageDataRequestEnvelope.create(
            senderKey = getSenderKey(),
            storeIDNo = getUserIdNo(),
            userIdNo = cardNo
        ).let { OilRequestEnvelope ->
            soapApi.getAppMileageData(
                headers = mapOf(RequestHeader.AUTHORIZATION.key to (AppContainer.secretRepository.accessToken ?: "")),
                requestEnvelope = OilRequestEnvelope
            )
        }


    override fun getQryTransData(
        cardNo: String,
        queryRange: ShoppingHistoryQueryRange
    ): Single<QryTransDataResponseEnvelope> {
        // toQueryDate turns the range into the startDate/endDate pair that is sent as beginDate
        // and endDate, and getAppRcpData uses the same conversion.
        val range = queryRange.toQueryDate()

        return QryTransDataRequestEnvelope.create(
            senderKey = getSenderKey(),
            storeIDNo = getUserIdNo(),
            userIdNo = cardNo,
            beginDate = range.startDate,
            endDate = range.endDate
        ).let { OilRequestEnvelope ->
            soapApi.getQryTransData(
                headers = mapOf(RequestHeader.AUTHORIZATION.key to (AppContainer.secretRepository.accessToken ?: "")),
                requestEnvelope = OilRequestEnvelope
            )
        }
    }

    /**
     * Dates are handled as in getQryTransData, but this envelope names the identity number
     * personId and the card number cardNo.
     */
    override fun getAppRcpData(cardNo: String, queryRange: ShoppingHistoryQueryRange): Single<AppRcpDataResponseEnvelope> {
        val range = queryRange.toQueryDate()

        // receiptNo is always sent as an empty string.
        return AppRcpDataRequestEnvelope.create(
            senderKey = getSenderKey(),
            personId = getUserIdNo(),
            cardNo = cardNo,
            receiptNo = "",
            startDate = range.startDate,
            endDate = range.endDate
        ).let { OilRequestEnvelope ->
            soapApi.getAppRcpData(
                headers = mapOf(RequestHeader.AUTHORIZATION.key to (AppContainer.secretRepository.accessToken ?: "")),
                requestEnvelope = OilRequestEnvelope
            )
        }
    }

    /**
     * No card number or date range is sent here, and the station and receipt numbers are passed
     * through unchanged.
     */
    override fun getQryEInvoiceData(stationNo: String, receiptNo: String): Single<QryEInvoiceDataResponseEnvelope> {
        return QryEInvoiceDataRequestEnvelope.create(
            senderKey = getSenderKey(),
            storeIDNo = getUserIdNo(),
            stationNo = stationNo,
            receiptNo = receiptNo,
        ).let { RequestEnvelope ->
            soapApi.getQryEInvoiceData(
                requestEnvelope = RequestEnvelope,
                headers = mapOf(RequestHeader.AUTHORIZATION.key to (AppContainer.secretRepository.accessToken ?: ""))
            )
        }
    }
    /**
     * This is the only call that passes no header map, so no access token is attached, and it
     * targets the PATH endpoint. daliPointCount fills changeBpoint and refuelCoinCount fills
     * changeOilCoin.
     */
    override fun convertDaliPointToRefuelCoin(
        cardNo: String,
        transNo: String,
        exchangeSet: RefuelCoinDaliPointExchangeSet,
    ): Single<APPBPToOilCoinResponseEnvelop> =
        APPBPToOilCoinRequestEnvelope.create(
            senderKey = getSenderKey(),
            storeIDNo = getUserIdNo(),
            userIdNo = cardNo,
            refuelTransNo = transNo,
            changeBpoint = exchangeSet.daliPointCount,
            changeOilCoin = exchangeSet.refuelCoinCount
        ).let { RequestEnvelope ->
            soapApi.getAPPBPToOilCoinData(requestEnvelope = RequestEnvelope)
        }

    /**
     * AppConfig.isDebug is checked on each call, so debug and release builds put different keys
     * into every envelope.
     */
    private fun getSenderKey(): String {
        return if (AppConfig.isDebug) {
            "<DEBUG_SENDER_KEY>"
        } else {
            "<RELEASE_SENDER_KEY>"
        }
    }

    /**
     * Every envelope uses this value, and a null idNo becomes an empty string that the request
     * still sends.
     */
    private fun getUserIdNo(): String {
        return GlobalData.idNo ?: ""
    }
}
