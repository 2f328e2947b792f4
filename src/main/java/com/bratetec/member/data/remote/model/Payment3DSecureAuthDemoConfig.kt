/*
 * Holds a fixed set of 3-D Secure authentication request parameters for demonstration and carries
 * them between Android components through Parcelable. The companion's create fills a
 * Payment3DSecureAuthBasicData with constant values, then copies its fields into this config
 * together with a constant server URL and check code. writeToParcel and Creator.createFromParcel
 * share one positional field order, so they must be changed together.
 */
package com.bratetec.member.data.remote.model

import android.os.Parcel
import android.os.Parcelable

data class Payment3DSecureAuthDemoConfig(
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
     * Returns a plain copy with every field unchanged, so the logged data is identical to the
     * config itself.
     */
    override fun toLogData(): Payment3DSecureAuthConfig {
        return copy()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes all eleven fields as strings in constructor order. createFromParcel reads them back
     * by position, so adding, removing or reordering a field here needs the same change there.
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

    class Creator : Parcelable.Creator<Payment3DSecureAuthDemoConfig> {
        /**
         * Each readString()!! throws a NullPointerException if the parcel holds a null string at
         * that position. The eleventh value fills needConfirm, so a value other than the default
         * "Y" survives a round trip.
         */
        override fun createFromParcel(parcel: Parcel): Payment3DSecureAuthDemoConfig {
            return Payment3DSecureAuthDemoConfig(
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

        override fun newArray(size: Int): Array<Payment3DSecureAuthDemoConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payment3DSecureAuthDemoConfig> = Creator()

        /**
         * 產生 Demo 付款設定
         * @return 傳回 Demo 所需要的參數
         */
        fun create(): Payment3DSecureAuthDemoConfig {
            // The basic data only supplies field values here; checkCode is passed in as a constant
            // rather than computed from it, and needConfirm keeps its default "Y".
            val basic = Payment3DSecureAuthBasicData(
                mbrCardNo = "6830037000007002",
                mbrCardExpiryDate = "20300731",
                personId = "A100000001",
                mobileNo = "0900000001",
                appId = "1234567890123456789012345678901234567890",
                reqDate = "20210427",
                reqTime = "100034",
                timestamp = "1234567890123456",
            )

            return Payment3DSecureAuthDemoConfig(
                serverUrl = "http://203.0.113.10/npcpay/CoBrandCreditCard",
                mbrCardNo = basic.mbrCardNo,
                mbrCardExpiryDate = basic.mbrCardExpiryDate,
                personId = basic.personId,
                mobileNo = basic.mobileNo,
                appId = basic.appId,
                checkCode = "0B49DC016844CADE",
                reqDate = basic.reqDate,
                reqTime = basic.reqTime,
                timestamp = basic.timestamp
            )
        }
    }
}
