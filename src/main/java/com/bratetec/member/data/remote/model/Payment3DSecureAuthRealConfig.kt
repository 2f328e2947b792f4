/*
 * Builds and carries the 3-D Secure authentication request parameters for a real payment, derived
 * from a Payment3DSecureAuthBasicData and a card type. create picks a server URL by card type,
 * copies the basic fields and computes checkCode by passing the whole basic data to
 * Payment3DSecureAuthCheckCodeEncoder. toLogData returns a copy with the person ID and mobile
 * number replaced by a marker. The Parcelable members write and read the eleven fields in one
 * shared order.
 */
package com.bratetec.member.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.bratetec.member.domain.model.CardType
import com.bratetec.member.utils.Payment3DSecureAuthCheckCodeEncoder

/**
 * 實際的付款設定
 */
data class Payment3DSecureAuthRealConfig(
    override val serverUrl: String,
    override val mbrCardNo: String,
    override val mbrCardExpiryDate: String,
    override val personId: String,
    override val mobileNo: String,
    override val appId: String,
    override val checkCode: String,
    override val reqDate: String,
    override val reqTime: String,
    override val timestamp: String,
    override val needConfirm: String = "Y"
) : Payment3DSecureAuthConfig, Parcelable {

    /**
     * Only personId and mobileNo are replaced with the "[Filter]" marker; the card number, expiry
     * date and check code stay as they are in the copy.
     */
    override fun toLogData(): Payment3DSecureAuthConfig {
        return copy(
            personId = FILTER,
            mobileNo = FILTER,
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match createFromParcel, which reads by position. needConfirm is written last,
     * so it is restored even when it is not "Y".
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(serverUrl)
        dest.writeString(mbrCardNo)
        dest.writeString(mbrCardExpiryDate)
        dest.writeString(personId)
        dest.writeString(mobileNo)
        dest.writeString(appId)
        dest.writeString(checkCode)
        dest.writeString(reqDate)
        dest.writeString(reqTime)
        dest.writeString(timestamp)
        dest.writeString(needConfirm)
    }

    class Creator : Parcelable.Creator<Payment3DSecureAuthRealConfig> {
        /**
         * readString()!! throws a NullPointerException on a null entry, so a parcel can only be
         * read if all eleven strings are non-null.
         */
        override fun createFromParcel(parcel: Parcel): Payment3DSecureAuthRealConfig {
            return Payment3DSecureAuthRealConfig(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Payment3DSecureAuthRealConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        private const val FILTER = "[Filter]";

        /**
         * Both paths are appended to the same base URL, so only the path differs between card
         * types.
         */
        private const val CO_BRAND_CREDIT_CARD_PATH = "/CoBrandCreditCard/index"
        private const val CREDIT_CARD_PATH = "/CreditCard/index"

        @JvmField
        val CREATOR: Parcelable.Creator<Payment3DSecureAuthRealConfig> = Creator()

        /**
         * 產生實際付款設定
         * @param cardType 信用卡種類
         * @return 傳回 實際付款 所需要的參數
         */
        fun create(
            cardType: CardType,
            data: Payment3DSecureAuthBasicData,
        ): Payment3DSecureAuthRealConfig {
            // Only CardType.L gets the co-brand path, and every other card type falls to the
            // credit-card path. For example, CardType.L gives a URL ending in
            // "/CoBrandCreditCard/index".
            val serverUrl = if (cardType == CardType.L) {
                "https://payment-gateway.example/NPCPay2$CO_BRAND_CREDIT_CARD_PATH"
            } else {
                "https://payment-gateway.example/NPCPay2$CREDIT_CARD_PATH"
            }

            // checkCode is computed from the same data object whose fields are copied, so it
            // matches these field values. Changing a field later through the data class copy does
            // not recompute it, and needConfirm keeps its default "Y".
            return Payment3DSecureAuthRealConfig(
                serverUrl = serverUrl,
                mbrCardNo = data.mbrCardNo,
                mbrCardExpiryDate = data.mbrCardExpiryDate,
                personId = data.personId,
                mobileNo = data.mobileNo,
                appId = data.appId,
                checkCode = Payment3DSecureAuthCheckCodeEncoder.getEncodedResult(data),
                reqDate = data.reqDate,
                reqTime = data.reqTime,
                timestamp = data.timestamp,
            )
        }
    }
}
