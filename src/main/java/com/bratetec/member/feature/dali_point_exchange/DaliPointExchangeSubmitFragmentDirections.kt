/*
 * Builds the navigation step from the submit screen to the result screen. It packs
 * `daliPointCount` and `refuelCoinCount` as longs into the arguments of the `R.id` action. The
 * outer class cannot be created, so the companion factory is the only way to get these directions.
 */
package com.bratetec.member.feature.dali_point_exchange

import android.os.Bundle
import androidx.navigation.NavDirections
import tw.com.bratetec.member.R

class DaliPointExchangeSubmitFragmentDirections private constructor() {
    /**
     * A data class, so directions with equal counts are equal.
     */
    private data class ActionDaliPointExchangeSubmitFragmentToDaliPointExchangeResultFragment(
        val daliPointCount: Long,
        val refuelCoinCount: Long
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_daliPointExchangeSubmitFragment_to_daliPointExchangeResultFragment

        /**
         * Each read builds a new `Bundle` from the two counts.
         */
        override val arguments: Bundle
            get() {
            val result = Bundle()
            result.putLong("daliPointCount", this.daliPointCount)
            result.putLong("refuelCoinCount", this.refuelCoinCount)
            return result
        }
    }

    companion object {
        fun actionDaliPointExchangeSubmitFragmentToDaliPointExchangeResultFragment(
            daliPointCount: Long,
            refuelCoinCount: Long
        ): NavDirections =
                ActionDaliPointExchangeSubmitFragmentToDaliPointExchangeResultFragment(daliPointCount,
            refuelCoinCount)
    }
}
