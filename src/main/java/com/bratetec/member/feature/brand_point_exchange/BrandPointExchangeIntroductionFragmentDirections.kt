/*
 * Builds the navigation action from the introduction screen to the submit screen, packing the card
 * number, card type, amount and family token into the argument bundle under fixed keys. The
 * companion factory is the only way to create the action, because the outer constructor and the
 * action class are both private.
 */
package com.bratetec.member.feature.brand_point_exchange

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.bratetec.member.domain.model.CardType
import java.io.Serializable
import tw.com.bratetec.member.R

class BrandPointExchangeIntroductionFragmentDirections private constructor() {
  companion object {
    fun actionBrandPointExchangeIntroductionFragmentToBrandExchangeSubmitFragment(
      cardNo: String,
      cardType: CardType,
      amount: Long,
      familyToken: String
    ): NavDirections = ActionBrandPointExchangeIntroductionFragmentToBrandExchangeSubmitFragment(cardNo,
        cardType, amount, familyToken)
  }

  private data class ActionBrandPointExchangeIntroductionFragmentToBrandExchangeSubmitFragment(
    val cardNo: String,
    val cardType: CardType,
    val amount: Long,
    val familyToken: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_brandPointExchangeIntroductionFragment_to_brandExchangeSubmitFragment

    /**
     * Computed on every read, so each access returns a new Bundle holding the same four keys.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("cardNo", this.cardNo)
        // Chooses how to store the card type by checking its class at runtime. Parcelable is tried
        // first, then Serializable. An enum passes the Serializable check because every Kotlin
        // enum is Serializable.
        if (Parcelable::class.java.isAssignableFrom(CardType::class.java)) {
          result.putParcelable("cardType", this.cardType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CardType::class.java)) {
          result.putSerializable("cardType", this.cardType as Serializable)
        } else {
          // Reached only when CardType is neither type. The failure happens when the arguments are
          // read, not when the action is built.
          throw UnsupportedOperationException("${CardType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putLong("amount", this.amount)
        result.putString("familyToken", this.familyToken)
        return result
      }
  }
}
