/*
 * Converts raw transaction records into QryTransDataItem rows for one card point type. Each record
 * is paired with its detail entries whose BONUSID matches that type, and their BONUSQTY values are
 * summed into pointCount. A null input list yields an empty list.
 */
package com.bratetec.member.domain.model

import com.bratetec.member.data.remote.model.QryTransDataItem
import com.bratetec.member.data.remote.soap.response.QryTransDataResponseEnvelope

class QryTransDataItemGenerator(
    private val rawTransactions: List<QryTransDataResponseEnvelope.QryTransDataResponseBody.QryTransDataResponse.QryTransDataResult.QryTransData.TXNAREA.DATA>?,
    private val cardPointType: CardPointType
) {
    fun generate(): List<QryTransDataItem> {
        return rawTransactions?.map { raw ->
            val bonusAmount = raw.txndetailArea?.datas?.filter { data ->
                data.BONUSID == cardPointType.bonusId
            } ?: emptyList()
            raw to bonusAmount

        }?.filter { (_, bonusAmount) ->
            when (cardPointType) {
                CardPointType.DALI_POINT -> true
                // REFUEL_COIN drops records with no matching bonus entry, while DALI_POINT keeps
                // every record, so its pointCount can be 0.
                CardPointType.REFUEL_COIN -> bonusAmount.isNotEmpty()
            }
        }?.map { (raw, bonusAmount) ->
            QryTransDataItem(
                cardPointType = cardPointType,
                station = raw.MERCHNAME.orEmpty(),
                date = raw.TXNDATE.orEmpty(),
                time = raw.TXNTIME.orEmpty(),
                procedure = raw.PROCCODENAME.orEmpty(),
                pointCount = bonusAmount.sumOf { data ->
                    checkNotNull(data.BONUSQTY).toLong()
                },
                productCode = raw.PRODUCTCODE

            )
        } ?: emptyList()
    }
}
