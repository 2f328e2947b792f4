/*
 * Like and unlike actions, each carrying the one-letter code held in action.
 */
package com.bratetec.member.domain.model

enum class LocationStationLikeAction(val action: String) {
    LIKE("A"),
    UNLIKE("R")
}
