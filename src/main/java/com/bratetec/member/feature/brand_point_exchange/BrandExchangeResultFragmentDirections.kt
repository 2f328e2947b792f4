/*
 * Builds the result screen's only outgoing action, which leads to the introduction screen and
 * carries no arguments.
 */
package com.bratetec.member.feature.brand_point_exchange

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import tw.com.bratetec.member.R

class BrandExchangeResultFragmentDirections private constructor() {
    companion object {
        /**
         * The BrandExchangeResultFragment back handler navigates using this same action ID.
         */
        fun actionBrandExchangeResultFragmentToBrandPointExchangeIntroductionFragment():
                NavDirections =
            ActionOnlyNavDirections(
                R.id.action_brandExchangeResultFragment_to_brandPointExchangeIntroductionFragment
            )
    }
}
