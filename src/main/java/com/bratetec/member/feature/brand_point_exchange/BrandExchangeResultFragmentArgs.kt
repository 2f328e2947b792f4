/*
 * Holds the single required Long argument refuelCoinCount and converts it to and from a Bundle or
 * a SavedStateHandle under the same key. Both readers throw IllegalArgumentException when the key
 * is absent, so a missing count never silently becomes a default.
 */
package com.bratetec.member.feature.brand_point_exchange

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BrandExchangeResultFragmentArgs(
    val refuelCoinCount: Long
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("refuelCoinCount", this.refuelCoinCount)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("refuelCoinCount", this.refuelCoinCount)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BrandExchangeResultFragmentArgs {
            bundle.classLoader = BrandExchangeResultFragmentArgs::class.java.classLoader
            val __refuelCoinCount : Long
            // The key is checked first because getLong returns 0 for a missing key, so a count of
            // 0 and an absent count would otherwise look the same.
            if (bundle.containsKey("refuelCoinCount")) {
                __refuelCoinCount = bundle.getLong("refuelCoinCount")
            } else {
                throw IllegalArgumentException("Required argument \"refuelCoinCount\" is missing and does not have an android:defaultValue")
            }
            return BrandExchangeResultFragmentArgs(__refuelCoinCount)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BrandExchangeResultFragmentArgs {
            val __refuelCoinCount : Long?
            if (savedStateHandle.contains("refuelCoinCount")) {
                // The value is read as nullable because a SavedStateHandle can store null under a
                // present key. A Long field cannot hold null, so that case is rejected.
                __refuelCoinCount = savedStateHandle["refuelCoinCount"]
                if (__refuelCoinCount == null) {
                    throw IllegalArgumentException("Argument \"refuelCoinCount\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"refuelCoinCount\" is missing and does not have an android:defaultValue")
            }
            // After the null check, the value is smart-cast to the non-null Long that the
            // constructor needs.
            return BrandExchangeResultFragmentArgs(__refuelCoinCount)
        }
    }
}
