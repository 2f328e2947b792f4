/*
 * Turns typed request parameters into string-keyed query maps for station lookups. Each subclass
 * holds its inputs, and build() turns them into strings. A caller picks a subclass, fills it and
 * calls build() once per request. Because the class is sealed, a when over it must cover both
 * cases.
 */
package com.bratetec.member.data.remote.rest.request

import com.bratetec.member.domain.model.LocationInfo

sealed class QueryMapBuilder {
    abstract fun build(): Map<String, String>

    data class FetchNearbyStations(val locationInfo: LocationInfo) : QueryMapBuilder() {
        // Both keys are always present, and values use Double.toString, so a latitude of 25.03 is
        // sent as "25.03".
        override fun build(): Map<String, String> = mapOf(
            "Latitude" to locationInfo.lat.toString(),
            "Longitude" to locationInfo.lng.toString()
        )
    }

    data class SearchStations(
        val latitude: Double,
        val longitude: Double,
        val county: String?,
        val city: String?,
        val oilAll: Boolean,
        val oil92: Boolean,
        val oil95: Boolean,
        val oil98: Boolean,
        val oilDiesel: Boolean,
        val serviceAll: Boolean,
        val h24: Boolean,
        val oilDIY: Boolean,
        val giftCenter: Boolean,
        val store: Boolean,
        val washCar: Boolean,
        val washCarDIY: Boolean,
        val autoVacuum: Boolean,
        val toilet: Boolean,
        val IPass: Boolean,
        val easyCard: Boolean,
        val NCCC: Boolean,
        val used: Boolean
    ) : QueryMapBuilder() {
        /**
         * All eighteen flags are always sent as "true" or "false". The location keys are added
         * only when set, so the map holds 18 to 22 entries.
         */
        override fun build(): Map<String, String> = mutableMapOf<String, String>().apply {
            put("OilAll", "$oilAll")
            put("Oil92", "$oil92")
            put("Oil95", "$oil95")
            put("Oil98", "$oil98")
            put("OilDiesel", "$oilDiesel")
            put("ServiceAll", "$serviceAll")
            put("H24", "$h24")
            put("OilDIY", "$oilDIY")
            put("GiftCenter", "$giftCenter")
            put("Store", "$store")
            put("WashCar", "$washCar")
            put("WashCarDIY", "$washCarDIY")
            put("AutoVacuum", "$autoVacuum")
            put("Toilet", "$toilet")
            put("IPass", "$IPass")
            put("EasyCard", "$easyCard")
            put("NCCC", "$NCCC")
            put("Used", "$used")

            // -1.0 marks a coordinate that is not set
            if (latitude != -1.0) put("Latitude", "$latitude")
            // Each coordinate is checked on its own, so latitude -1.0 with longitude 121.5 sends
            // Longitude but no Latitude.
            if (longitude != -1.0) put("Longitude", "$longitude")
            // Null and empty strings both leave the key out, so a county of "" sends no County
            // parameter.
            if (!county.isNullOrEmpty()) put("County", county)
            if (!city.isNullOrEmpty()) put("City", city)
        }
    }
}
