/*
 * Request body holding an activity invoice's ID, number and amount, each nullable.
 */
package com.bratetec.member.data.remote.rest.request

data class UploadActivityInvoiceRequestBody(
    val ActInvId: String?,
    val InvoiceNo: String?,
    val InvoideAmount: String?
)
