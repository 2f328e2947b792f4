/*
 * Request body for user feedback, meant to be built through the companion factory, which turns
 * empty form text into null and adds details of the running device and app version.
 */
package com.bratetec.member.data.remote.rest.request

import android.os.Build
import com.bratetec.member.config.AppConfig

//user feedback req
data class UserFeedbackRequestBody(
    val Gender: String?,
    val UserName: String?,
    val Tel: String?,
    val Email: String?,
    val Description: String?,
    val HaveInvoice: String,
    val InvoiceNo: String?,
    val platform: String,
    val APPVER: String,
    val DEVICE: String
) {
    companion object {
        fun create(
            gender: String?,
            userName: String?,
            tel: String?,
            email: String?,
            description: String?,
            haveInvoice: Boolean,
            invoiceNo: String?
        ): UserFeedbackRequestBody {
            // HaveInvoice holds the Boolean as the string "true" or "false". Platform joins
            // "Android" with the OS release, and DEVICE joins manufacturer and model with a space.
            return UserFeedbackRequestBody(
                Gender = gender?.takeIf { it.isNotEmpty() },
                UserName = userName?.takeIf { it.isNotEmpty() },
                Tel = tel?.takeIf { it.isNotEmpty() },
                Email = email?.takeIf { it.isNotEmpty() },
                Description = description?.takeIf { it.isNotEmpty() },
                HaveInvoice = haveInvoice.toString(),
                InvoiceNo = invoiceNo?.takeIf { it.isNotEmpty() },
                platform = "Android ${Build.VERSION.RELEASE}",
                APPVER = AppConfig.versionName,
                DEVICE = "${Build.MANUFACTURER} ${Build.MODEL}"
            )
        }
    }
}
