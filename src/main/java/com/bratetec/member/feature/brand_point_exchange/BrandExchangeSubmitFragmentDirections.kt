/*
 * Offers one factory for the navigation action from the submit screen to the result screen,
 * carrying a refuel coin count. With the constructor and the action class both private, callers
 * can only get this NavDirections through the companion function.
 */
package com.bratetec.member.feature.brand_point_exchange

import android.os.Bundle
import androidx.navigation.NavDirections
import tw.com.bratetec.member.R

class BrandExchangeSubmitFragmentDirections private constructor() {
    private data class ActionBrandExchangeSubmitFragmentToBrandExchangeResultFragment(
        val refuelCoinCount: Long
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_brandExchangeSubmitFragment_to_brandExchangeResultFragment

        /**
         * Each read builds a fresh Bundle holding refuelCoinCount under that exact key, so the
         * destination must read the same key.
         */
        override val arguments: Bundle
            get() {
            val result = Bundle()
            result.putLong("refuelCoinCount", this.refuelCoinCount)
            return result
        }
    }

    companion object {
        fun actionBrandExchangeSubmitFragmentToBrandExchangeResultFragment(refuelCoinCount: Long):
                NavDirections = ActionBrandExchangeSubmitFragmentToBrandExchangeResultFragment(refuelCoinCount)
    }
}
