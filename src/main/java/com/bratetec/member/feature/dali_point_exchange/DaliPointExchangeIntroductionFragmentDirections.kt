/*
 * Builds the navigation action from the introduction screen to the submit screen. The companion
 * factory is the only way to create the private action class. That class holds the card number,
 * card type and amount, and writes them into a Bundle under the keys cardNo, cardType and amount
 * when navigation reads its arguments.
 */
package com.bratetec.member.feature.dali_point_exchange

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.bratetec.member.domain.model.CardType
import java.io.Serializable
import tw.com.bratetec.member.R

class DaliPointExchangeIntroductionFragmentDirections private constructor() {
  private data class ActionDaliPointExchangeIntroductionFragmentToDaliPointExchangeSubmitFragment(
    public val cardNo: String,
    public val cardType: CardType,
    public val amount: Long
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_daliPointExchangeIntroductionFragment_to_daliPointExchangeSubmitFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("cardNo", this.cardNo)
        // The card type is stored as Parcelable if its class implements it, otherwise as
        // Serializable, and a type that is neither throws when the arguments are read.
        if (Parcelable::class.java.isAssignableFrom(CardType::class.java)) {
          result.putParcelable("cardType", this.cardType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CardType::class.java)) {
          result.putSerializable("cardType", this.cardType as Serializable)
        } else {
          throw UnsupportedOperationException(CardType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putLong("amount", this.amount)
        return result
      }
  }

  public companion object {
    public fun actionDaliPointExchangeIntroductionFragmentToDaliPointExchangeSubmitFragment(
      cardNo: String,
      cardType: CardType,
      amount: Long
    ): NavDirections =
        ActionDaliPointExchangeIntroductionFragmentToDaliPointExchangeSubmitFragment(cardNo, cardType,
        amount)
  }
}
