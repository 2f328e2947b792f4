/*
 * Holds the two Long counts the result screen needs and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "daliPointCount" and "refuelCoinCount". The to* methods write
 * both values. The from* factories read them back and throw IllegalArgumentException when either
 * key is absent, because neither has a default. Writers and readers must use the same keys, so
 * renaming one key means changing both sides.
 */
package com.bratetec.member.feature.dali_point_exchange

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DaliPointExchangeResultFragmentArgs(
	val daliPointCount: Long,
	val refuelCoinCount: Long
) : NavArgs {
	@Suppress("CAST_NEVER_SUCCEEDS")
	fun toBundle(): Bundle {
		val result = Bundle()
		result.putLong("daliPointCount", this.daliPointCount)
		result.putLong("refuelCoinCount", this.refuelCoinCount)
		return result
	}

	@Suppress("CAST_NEVER_SUCCEEDS")
	fun toSavedStateHandle(): SavedStateHandle {
		val result = SavedStateHandle()
		result.set("daliPointCount", this.daliPointCount)
		result.set("refuelCoinCount", this.refuelCoinCount)
		return result
	}

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): DaliPointExchangeResultFragmentArgs {
			// Sets the loader before reading so the bundle's contents are unparcelled with this
			// class's class loader.
			bundle.classLoader = DaliPointExchangeResultFragmentArgs::class.java.classLoader
			val __daliPointCount : Long
			if (bundle.containsKey("daliPointCount")) {
				__daliPointCount = bundle.getLong("daliPointCount")
			} else {
				throw IllegalArgumentException("Required argument \"daliPointCount\" is missing and does not have an android:defaultValue")
			}
			val __refuelCoinCount : Long
			if (bundle.containsKey("refuelCoinCount")) {
				__refuelCoinCount = bundle.getLong("refuelCoinCount")
			} else {
				throw IllegalArgumentException("Required argument \"refuelCoinCount\" is missing and does not have an android:defaultValue")
			}
			return DaliPointExchangeResultFragmentArgs(__daliPointCount, __refuelCoinCount)
		}

		@JvmStatic
		fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
				DaliPointExchangeResultFragmentArgs {
			// Unlike a Bundle, a SavedStateHandle can hold an explicit null under a present key,
			// so presence and null are checked separately.
			val __daliPointCount : Long?
			if (savedStateHandle.contains("daliPointCount")) {
				__daliPointCount = savedStateHandle["daliPointCount"]
				if (__daliPointCount == null) {
					throw IllegalArgumentException("Argument \"daliPointCount\" of type long does not support null values")
				}
			} else {
				throw IllegalArgumentException("Required argument \"daliPointCount\" is missing and does not have an android:defaultValue")
			}
			val __refuelCoinCount : Long?
			if (savedStateHandle.contains("refuelCoinCount")) {
				__refuelCoinCount = savedStateHandle["refuelCoinCount"]
				if (__refuelCoinCount == null) {
					throw IllegalArgumentException("Argument \"refuelCoinCount\" of type long does not support null values")
				}
			} else {
				throw IllegalArgumentException("Required argument \"refuelCoinCount\" is missing and does not have an android:defaultValue")
			}
			// Both locals were null-checked above, so they smart-cast to Long here.
			return DaliPointExchangeResultFragmentArgs(__daliPointCount, __refuelCoinCount)
		}
	}
}
