/*
 * Two configurations of member-centre buttons, chosen by whether a co-branded card exists. Each
 * supplies the ordered button list and how many buttons go in a row. As written, both constants
 * return the same list and row size.
 */
package com.bratetec.member.domain.model

enum class MemberCenterButtonGroupConfig {
    HAS_CO_BRANDED_CARD {
        // List order is display order. The first slot depends on fidoSupport, and the other seven
        // buttons stay fixed.
        override fun getButtons(fidoSupport: Boolean): List<MemberFeaturedButton> =
            listOf(
                if (fidoSupport) {
                    MemberFeaturedButton.FIDO_ENTRANCE
                } else {
                    MemberFeaturedButton.PAYMENT_ENTRANCE
                },
                MemberFeaturedButton.COUPON,
                MemberFeaturedButton.REFUEL_COIN_DISCOUNT,
                MemberFeaturedButton.REFUEL_EXCHANGE_GIFT,
                MemberFeaturedButton.PAYMENT_CONFIG,
                MemberFeaturedButton.EVENT,
                MemberFeaturedButton.MALL,
                MemberFeaturedButton.PARKING_AUTO_CHARGE
            )

        // Position is ignored, so the eight buttons fill rows of 3, 3 and 2.
        override fun elementsCountInRow(position: Int): Int = 3
    },

    /**
     * Mirrors HAS_CO_BRANDED_CARD entry for entry, so changing one list does not change the other.
     */
    NO_CO_BRANDED_CARD {
        override fun getButtons(fidoSupport: Boolean): List<MemberFeaturedButton> =
            listOf(
                if (fidoSupport) {
                    MemberFeaturedButton.FIDO_ENTRANCE
                } else {
                    MemberFeaturedButton.PAYMENT_ENTRANCE
                },
                MemberFeaturedButton.COUPON,
                MemberFeaturedButton.REFUEL_COIN_DISCOUNT,
                MemberFeaturedButton.REFUEL_EXCHANGE_GIFT,
                MemberFeaturedButton.PAYMENT_CONFIG,
                MemberFeaturedButton.EVENT,
                MemberFeaturedButton.MALL,
                MemberFeaturedButton.PARKING_AUTO_CHARGE
            )

        override fun elementsCountInRow(position: Int): Int = 3
    };

    /**
     * Both constants return eight buttons, with FIDO_ENTRANCE first when fidoSupport is true and
     * PAYMENT_ENTRANCE first otherwise.
     */
    abstract fun getButtons(fidoSupport: Boolean): List<MemberFeaturedButton>

    /**
     * Receives a row position; both constants answer 3 for every position.
     */
    abstract fun elementsCountInRow(position: Int): Int
}
