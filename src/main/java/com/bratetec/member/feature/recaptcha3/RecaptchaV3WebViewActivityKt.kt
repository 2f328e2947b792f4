package com.bratetec.member.feature.recaptcha3

internal const val RECATCHA_V3_NATIVE_RESULT = "recaptcha_v3_native_result"
