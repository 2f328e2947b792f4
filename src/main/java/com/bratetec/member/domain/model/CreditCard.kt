/*
 * Holds one card record, makes it Parcelable so it can travel between Android components, and maps
 * it to a view object. The secondary constructor reads fields in exactly the order writeToParcel
 * writes them, so the two must change together. Two list and card extensions pick the current card
 * by type and choose co-branded or normal display.
 */
package com.bratetec.member.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.bratetec.member.extension.formatNumberWithSpace
import com.bratetec.member.ui.view.credit_card.CreditCardCardType
import com.bratetec.member.ui.view.credit_card.CreditCardViewObject

data class CreditCard(
    val Id: String,
    val ImageUrl: String?,
    val Bank: String?,
    val Name: String?,
    val CardOrg: String,
    val CardType: String,
    val Identity: Int,
    val IsDefault: Boolean
) : Parcelable
{
    // Reads in the same field order writeToParcel uses; the !! on Id, CardOrg and CardType hold
    // because those non-null fields are always written. IsDefault is decoded from the 1/0 int.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0
    ) {
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreditCard> {
            override fun createFromParcel(parcel: Parcel): CreditCard {
                return CreditCard(parcel)
            }

            override fun newArray(size: Int): Array<CreditCard?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Id)
        parcel.writeString(ImageUrl)
        parcel.writeString(Bank)
        parcel.writeString(Name)
        parcel.writeString(CardOrg)
        parcel.writeString(CardType)
        parcel.writeInt(Identity)
        // Parcel has no boolean writer used here, so true is stored as 1 and false as 0.
        parcel.writeInt(if (IsDefault) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}

/**
 * For CardType.L, returns the first card whose CardType equals "L", default or not. For any other
 * type, the card must also have IsDefault set. Returns null on an empty list or when nothing
 * matches.
 */
fun List<CreditCard>.currentCreditCard(cardType: CardType): CreditCard? {
    return this.firstOrNull { creditCard ->
        if (cardType == CardType.L) {
            creditCard.CardType == cardType.name
        } else {
            creditCard.IsDefault && creditCard.CardType == cardType.name
        }

    }
}

/**
 * CardType "L" yields a co-branded view with only id, number and image. Any other value yields a
 * normal card, with Bank defaulting to "" and the brand taken from CardOrg. In both cases Identity
 * becomes the view id and Id becomes the card number.
 */
fun CreditCard.toViewObject(): CreditCardViewObject {
    return if (CardType == "L") {
        CreditCardViewObject.CoBrandCreditCard(
            id = Identity,
            cardNumber = Id.formatNumberWithSpace(),
            imageUrl = ImageUrl
        )
    } else {
        CreditCardViewObject.NormalCreditCard(
            id = Identity,
            cardNumber = Id.formatNumberWithSpace(),
            bankName = Bank ?: "",
            creditCardCardType = CreditCardCardType.of(CardOrg),
            isDefault = IsDefault
        )
    }
}
