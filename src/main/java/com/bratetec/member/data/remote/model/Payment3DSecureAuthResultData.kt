/*
 * Holds the result of a 3-D Secure card authentication as 21 nullable text fields, built by
 * create, which passes an encoded text and a timestamp to the decoder and hands its output to the
 * parser. Instances can be passed between Android components as a Parcelable, so writeToParcel and
 * CREATOR must read and write the fields in the same order. toLogData gives a copy with chosen
 * fields masked for logs.
 */
package com.bratetec.member.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.bratetec.member.utils.Payment3DSecureAuthResultDecoder
import com.bratetec.member.utils.Payment3DSecureAuthResultParser
import java.io.Serializable

data class Payment3DSecureAuthResultData(
    val personId: String?,
    val mobileNo: String?,
    val mbrCardNo: String?,
    val mbrCardExpiryDate: String?,
    val appId: String?,
    val checkCode: String?,
    val reqDate: String?,
    val reqTime: String?,
    val respDate: String?,
    val respTime: String?,
    val respCode: String?,
    val creditCardNo: String?,
    val creditCardExpiryDate: String?,
    val cardToken: String?,
    val bankName: String?,
    val fwSysType: String?,
    val fwRespCode: String?,
    val fwStatus: String?,
    val fwReason: String?,
    val npcGwFwSysType: String?,
    val npcGwFwRespCode: String?
) : Parcelable, Serializable {

    object RespCode {
        /**
         * The success value of respCode, kept as text.
         */
        const val SUCCESS = "00"
    }

    // Copy with personal and card fields masked, safe for logging.
    fun toLogData(): Payment3DSecureAuthResultData {
        // Only these five fields are replaced; a null among them also becomes FILTER, so the log
        // no longer shows whether it was absent.
        return this.copy(
            personId = FILTER,
            mobileNo = FILTER,
            creditCardNo = FILTER,
            creditCardExpiryDate = FILTER,
            cardToken = FILTER
        )
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the constructor order that createFromParcel reads back, or
        // values land in the wrong properties after unparcelling. writeString accepts null, and
        // readString returns it as null.
        dest.writeString(personId)
        dest.writeString(mobileNo)
        dest.writeString(mbrCardNo)
        dest.writeString(mbrCardExpiryDate)
        dest.writeString(appId)
        dest.writeString(checkCode)
        dest.writeString(reqDate)
        dest.writeString(reqTime)
        dest.writeString(respDate)
        dest.writeString(respTime)
        dest.writeString(respCode)
        dest.writeString(creditCardNo)
        dest.writeString(creditCardExpiryDate)
        dest.writeString(cardToken)
        dest.writeString(bankName)
        dest.writeString(fwSysType)
        dest.writeString(fwRespCode)
        dest.writeString(fwStatus)
        dest.writeString(fwReason)
        dest.writeString(npcGwFwSysType)
        dest.writeString(npcGwFwRespCode)
    }

    companion object {

        private const val FILTER = "[Filter]"

        fun create(cipherText: String, timestamp: String): Payment3DSecureAuthResultData {
            // Nothing is caught here, so any exception from the decoder or parser reaches the
            // caller of create.
            val full = Payment3DSecureAuthResultDecoder.decode(cipherText,timestamp)
            return Payment3DSecureAuthResultParser.parse(full)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Payment3DSecureAuthResultData> {
            // Reads the 21 strings by position, in the order writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel) = Payment3DSecureAuthResultData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<Payment3DSecureAuthResultData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
