/*
 * Registers use cases with Koin as factories, so each injection gets a new instance, while
 * MemberPopupManager is one shared singleton.
 */
package com.bratetec.member.module

import com.bratetec.member.domain.model.DaliPointExchangeUseCase
import com.bratetec.member.domain.model.biometric.BiometricAuthEnableStateUseCase
import com.bratetec.member.feature.member.popup.MemberPopupManager
import org.koin.dsl.module

val useCaseModule = module {
    factory { DaliPointExchangeUseCase() }
    factory { BiometricAuthEnableStateUseCase() }
    single { MemberPopupManager() }
}
