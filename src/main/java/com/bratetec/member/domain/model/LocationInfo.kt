/*
 * Latitude and longitude pair as doubles; data-class equality compares both.
 */
package com.bratetec.member.domain.model

data class LocationInfo(val lat: Double, val lng: Double)
