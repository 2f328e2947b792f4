/*
 * Parcelable outcome of binding a card: either Success, or Failed carrying the thrown error.
 */
package com.bratetec.member.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class BindCardResult : Parcelable {
    @Parcelize
    object Success : BindCardResult()

    @Parcelize
    data class Failed(val throwable: Throwable) : BindCardResult()
}
