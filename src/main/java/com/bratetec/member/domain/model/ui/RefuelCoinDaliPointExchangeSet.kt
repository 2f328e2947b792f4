package com.bratetec.member.domain.model.ui

// One set is 50 refuel coins, each worth 20 Dali points
data class RefuelCoinDaliPointExchangeSet(val setCount: Int) {
    /**
     * 50L makes this Long arithmetic, so a large Int setCount cannot overflow.
     */
    val refuelCoinCount: Long = setCount * 50L
    /**
     * Example: 3 sets give 150 coins and 3000 points.
     */
    val daliPointCount: Long = refuelCoinCount * 20
}
