/*
 * Domain-facing contract for the NPC SOAP calls. Callers pass a card number plus a query range, or
 * a station number and a receipt number, and get back a Single of the raw response envelope.
 * Building the envelope, the sender key, the identity number and authorization are left to the
 * implementation.
 */
package com.bratetec.member.data.remote.soap

import com.bratetec.member.data.remote.soap.response.APPBPToOilCoinResponseEnvelop
import com.bratetec.member.data.remote.soap.response.APPMileageDataResponseEnvelop
import com.bratetec.member.data.remote.soap.response.AppRcpDataResponseEnvelope
import com.bratetec.member.data.remote.soap.response.QryEInvoiceDataResponseEnvelope
import com.bratetec.member.data.remote.soap.response.QryTransDataResponseEnvelope
import com.bratetec.member.domain.model.ShoppingHistoryQueryRange
import com.bratetec.member.domain.model.ui.RefuelCoinDaliPointExchangeSet

import io.reactivex.Single

interface SoapApiFacade {

    /**
     * exchangeSet supplies both the point count spent and the coin count received, and transNo is
     * forwarded as the refuel transaction number.
     */
    fun convertDaliPointToRefuelCoin(
        cardNo: String,
        transNo: String,
        exchangeSet: RefuelCoinDaliPointExchangeSet
    ): Single<APPBPToOilCoinResponseEnvelop>

    fun getAppMileageData(
        cardNo: String
    ) : Single<APPMileageDataResponseEnvelop>

    fun getQryTransData(
        cardNo: String,
        queryRange: ShoppingHistoryQueryRange
    ) : Single<QryTransDataResponseEnvelope>

    fun getAppRcpData(
        cardNo: String,
        queryRange: ShoppingHistoryQueryRange
    ) : Single<AppRcpDataResponseEnvelope>

    fun getQryEInvoiceData(
        stationNo: String,
        receiptNo: String
    ) : Single<QryEInvoiceDataResponseEnvelope>
}
