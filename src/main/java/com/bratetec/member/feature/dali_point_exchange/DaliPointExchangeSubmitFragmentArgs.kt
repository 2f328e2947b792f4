/*
 * Carries the three arguments of the point exchange submit screen (card number, card type and
 * amount) and turns them into, or rebuilds them from, a `Bundle` or a `SavedStateHandle`. Both
 * writers and both readers use the same keys: "cardNo", "cardType" and "amount". `cardType` is
 * stored as `Parcelable` or as `Serializable`, depending on which interface `CardType` implements
 * at runtime, and neither writer accepts any other kind. The readers need every key to be present
 * with a non-null value, so a value written by `toBundle` and read back by `fromBundle` gives an
 * equal instance.
 */
package com.bratetec.member.feature.dali_point_exchange

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.bratetec.member.domain.model.CardType
import java.io.Serializable

/**
 * Being a data class, two instances with the same card number, card type and amount are equal.
 */
data class DaliPointExchangeSubmitFragmentArgs(
    val cardNo: String,
    val cardType: CardType,
    val amount: Long
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("cardNo", this.cardNo)
        // `Parcelable` is checked first, so a `CardType` that implements both interfaces is stored
        // as `Parcelable`. An enum implements `Serializable`, so an enum `CardType` takes the
        // second branch.
        if (Parcelable::class.java.isAssignableFrom(CardType::class.java)) {
            result.putParcelable("cardType", this.cardType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CardType::class.java)) {
            result.putSerializable("cardType", this.cardType as Serializable)
        } else {
            // This is reached only when `CardType` implements neither interface, and then no
            // `Bundle` is returned at all.
            throw UnsupportedOperationException(CardType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        // The amount is stored as a primitive long, which `fromBundle` reads back with `getLong`.
        result.putLong("amount", this.amount)
        return result
    }

    /**
     * This works like `toBundle`, with the same keys and the same `cardType` branching, so the
     * same values can be restored through either reader.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("cardNo", this.cardNo)
        if (Parcelable::class.java.isAssignableFrom(CardType::class.java)) {
            result.set("cardType", this.cardType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CardType::class.java)) {
            result.set("cardType", this.cardType as Serializable)
        } else {
            throw UnsupportedOperationException(CardType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.set("amount", this.amount)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DaliPointExchangeSubmitFragmentArgs {
            // The class loader is set first so that a `Parcelable` or `Serializable` `cardType`
            // can be resolved when the bundle is read.
            bundle.setClassLoader(DaliPointExchangeSubmitFragmentArgs::class.java.classLoader)
            val __cardNo : String?
            if (bundle.containsKey("cardNo")) {
                __cardNo = bundle.getString("cardNo")
                if (__cardNo == null) {
                    throw IllegalArgumentException("Argument \"cardNo\" is marked as non-null but was " +
                            "passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardNo\" is missing and does not have an" +
                        " android:defaultValue")
            }

            val __cardType : CardType?
            if (bundle.containsKey("cardType")) {
                if (!Parcelable::class.java.isAssignableFrom(CardType::class.java) &&
                        !Serializable::class.java.isAssignableFrom(CardType::class.java)) {
                    throw UnsupportedOperationException(CardType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                // `get` is untyped, so a stored value of another type makes this cast throw
                // `ClassCastException` rather than the null check below.
                __cardType = bundle.get("cardType") as CardType?
                if (__cardType == null) {
                    throw IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed" +
                            " a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardType\" is missing and does not have an" +
                        " android:defaultValue")
            }

            val __amount : Long
            if (bundle.containsKey("amount")) {
                // `getLong` cannot return null, so only the presence of the key is checked.
                __amount = bundle.getLong("amount")
            } else {
                throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an" +
                        " android:defaultValue")
            }

            return DaliPointExchangeSubmitFragmentArgs(__cardNo, __cardType, __amount)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DaliPointExchangeSubmitFragmentArgs {
            val __cardNo : String?
            if (savedStateHandle.contains("cardNo")) {
                // The type is inferred from `__cardNo`, so a stored value that is not a `String`
                // fails when it is read.
                __cardNo = savedStateHandle["cardNo"]
                if (__cardNo == null) {
                    throw IllegalArgumentException("Argument \"cardNo\" is marked as non-null but was " +
                            "passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardNo\" is missing and does not have an" +
                        " android:defaultValue")
            }

            val __cardType : CardType?
            if (savedStateHandle.contains("cardType")) {
                if (!Parcelable::class.java.isAssignableFrom(CardType::class.java) &&
                        !Serializable::class.java.isAssignableFrom(CardType::class.java)) {
                    throw UnsupportedOperationException(CardType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                __cardType = savedStateHandle["cardType"]
                if (__cardType == null) {
                    throw IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed" +
                            " a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardType\" is missing and does not have an" +
                        " android:defaultValue")
            }

            // This is nullable here, unlike in `fromBundle`, because a `SavedStateHandle` can hold
            // null under the key, and `get` returns null in that case rather than a default of 0.
            val __amount : Long?
            if (savedStateHandle.contains("amount")) {
                __amount = savedStateHandle["amount"]
                if (__amount == null) {
                    throw IllegalArgumentException("Argument \"amount\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an" +
                        " android:defaultValue")
            }

            return DaliPointExchangeSubmitFragmentArgs(__cardNo, __cardType, __amount)
        }
    }
}
