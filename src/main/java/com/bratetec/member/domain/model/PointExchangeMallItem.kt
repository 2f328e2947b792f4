/*
 * Bundles image, sIcon, a Long point value and a name for one exchange item.
 */
package com.bratetec.member.domain.model

data class PointExchangeMallItem(
    val image: String,
    val sIcon: String,
    val point: Long,
    val name: String,
)
