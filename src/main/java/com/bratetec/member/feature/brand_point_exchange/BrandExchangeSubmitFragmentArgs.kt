/*
 * Carries the four arguments of the submit screen (card number, card type, amount and family
 * token) and converts them to and from either a Bundle or a SavedStateHandle. toBundle and
 * toSavedStateHandle write each field under a key equal to its name. fromBundle and
 * fromSavedStateHandle read the values back under the same keys, so the key strings must stay
 * identical across all four methods. Every argument is required: a missing key, or a null value
 * under a present key, makes the reading methods throw IllegalArgumentException. How cardType is
 * stored depends on whether CardType implements Parcelable or Serializable, which is checked by
 * reflection at runtime.
 */
package com.bratetec.member.feature.brand_point_exchange

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.bratetec.member.domain.model.CardType
import java.io.Serializable

data class BrandExchangeSubmitFragmentArgs(
    val cardNo: String,
    val cardType: CardType,
    val amount: Long,
    val familyToken: String
) : NavArgs {
    /**
     * Builds a new Bundle on each call, and fromBundle is its inverse. Because this is a data
     * class, a round trip yields an instance equal to the original.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("cardNo", this.cardNo)
        // Parcelable is tested first, so a type implementing both interfaces goes through
        // putParcelable. An enum, being Serializable, takes the second branch.
        if (Parcelable::class.java.isAssignableFrom(CardType::class.java)) {
            result.putParcelable("cardType", this.cardType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CardType::class.java)) {
            result.putSerializable("cardType", this.cardType as Serializable)
        } else {
            // Reached only when CardType implements neither interface. The exception escapes
            // before the partly filled Bundle is returned.
            throw UnsupportedOperationException(CardType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putLong("amount", this.amount)
        result.putString("familyToken", this.familyToken)
        return result
    }

    /**
     * Mirrors toBundle with the same keys and the same type dispatch. fromSavedStateHandle reads
     * these values back.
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
        result.set("familyToken", this.familyToken)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BrandExchangeSubmitFragmentArgs {
            // Sets the class loader before any read so that a Parcelable CardType can be
            // unmarshalled with this app's classes rather than the default loader.
            bundle.classLoader = BrandExchangeSubmitFragmentArgs::class.java.classLoader
            val __cardNo : String
            // The key check is separate from the null check, so a missing key and a key holding
            // null produce different messages.
            if (bundle.containsKey("cardNo")) {
                __cardNo = bundle.getString("cardNo") ?:
                        throw IllegalArgumentException("Argument \"cardNo\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"cardNo\" is missing and does not have an android:defaultValue")
            }
            val __cardType : CardType
            if (bundle.containsKey("cardType")) {
                if (Parcelable::class.java.isAssignableFrom(CardType::class.java) ||
                    Serializable::class.java.isAssignableFrom(CardType::class.java)) {
                    // bundle.get returns an untyped value. Casting to CardType? lets a stored null
                    // reach the elvis throw, while a value of another type fails the cast here.
                    __cardType = bundle.get("cardType") as CardType? ?:
                            throw IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(CardType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardType\" is missing and does not have an android:defaultValue")
            }
            val __amount : Long
            if (bundle.containsKey("amount")) {
                // getLong returns a primitive, so the Bundle path needs no null check for amount,
                // unlike fromSavedStateHandle.
                __amount = bundle.getLong("amount")
            } else {
                throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
            }
            val __familyToken : String
            if (bundle.containsKey("familyToken")) {
                __familyToken = bundle.getString("familyToken") ?:
                        throw IllegalArgumentException("Argument \"familyToken\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"familyToken\" is missing and does not have an android:defaultValue")
            }
            return BrandExchangeSubmitFragmentArgs(__cardNo, __cardType, __amount, __familyToken)
        }

        /**
         * Unlike fromBundle, this sets no class loader, and it reads every value, amount included,
         * as a nullable type before checking it.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                BrandExchangeSubmitFragmentArgs {
            val __cardNo : String?
            if (savedStateHandle.contains("cardNo")) {
                __cardNo = savedStateHandle["cardNo"]
                if (__cardNo == null) {
                    throw IllegalArgumentException("Argument \"cardNo\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardNo\" is missing and does not have an android:defaultValue")
            }
            val __cardType : CardType?
            if (savedStateHandle.contains("cardType")) {
                if (Parcelable::class.java.isAssignableFrom(CardType::class.java) ||
                    Serializable::class.java.isAssignableFrom(CardType::class.java)) {
                    __cardType = savedStateHandle["cardType"]
                    // After this check, __cardType is smart-cast to non-null, so it can be passed
                    // to the constructor as a CardType.
                    if (__cardType == null) {
                        throw IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(CardType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardType\" is missing and does not have an android:defaultValue")
            }
            val __amount : Long?
            if (savedStateHandle.contains("amount")) {
                // A SavedStateHandle can hold null under an existing key, so amount is read as
                // Long? even though the property is a primitive Long.
                __amount = savedStateHandle["amount"]
                if (__amount == null) {
                    throw IllegalArgumentException("Argument \"amount\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
            }
            val __familyToken : String?
            if (savedStateHandle.contains("familyToken")) {
                __familyToken = savedStateHandle["familyToken"]
                if (__familyToken == null) {
                    throw IllegalArgumentException("Argument \"familyToken\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"familyToken\" is missing and does not have an android:defaultValue")
            }
            // All four locals are non-null here because each branch above either assigned a
            // checked value or threw.
            return BrandExchangeSubmitFragmentArgs(__cardNo, __cardType, __amount, __familyToken)
        }
    }
}
