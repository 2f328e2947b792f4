/*
 * Passes the biometric-auth enabled flag unchanged to NaModel.setBiometricAuthEnabled, adding no
 * logic.
 */
package com.bratetec.member.domain.model.biometric

import com.bratetec.member.model.NaModel

class BiometricAuthEnableStateUseCase {

    fun setEnabled(enabled: Boolean) {
        NaModel.setBiometricAuthEnabled(enabled)
    }
}
