/*
 * Flags telling which credit card kinds were already bound on another device.
 */
package com.bratetec.member.feature.member

import com.bratetec.member.data.remote.rest.response.DeviceInfo

data class HasBeenBoundCreditCardOnAnotherDeviceConfig(
    val bigPointCreditCard: Boolean,
    val coBrandCreditCard: Boolean,
) {
    companion object {
        /**
         * bigPointCreditCard takes the BigPoint flag, and coBrandCreditCard takes the plain
         * hasBeenBoundCreditCardOnAnotherDevice flag.
         */
        fun of(deviceInfo: DeviceInfo): HasBeenBoundCreditCardOnAnotherDeviceConfig {
            return HasBeenBoundCreditCardOnAnotherDeviceConfig(
                deviceInfo.hasBeenBoundCreditCardOnAnotherDeviceBigPoint,
                deviceInfo.hasBeenBoundCreditCardOnAnotherDevice,
            )
        }
    }
}
