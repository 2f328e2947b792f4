/*
 * Developer-mode flags kept in the "dev_settings" preference file. init must run before any
 * getter, because sharedPreferences is lateinit and reading it earlier throws. Getters read the
 * booleans live from the file, with false as the fallback.
 */
package com.bratetec.member.utils

import android.content.Context
import android.content.SharedPreferences

object DevModeSettings {
    private const val NAME = "dev_settings"

    private const val KEY_NPC_PAY_RESULT = "KEY_NPC_PAY_RESULT"
    private const val KEY_IS_AUTH_PASSWORD_SETUP = "KEY_IS_AUTH_PASSWORD_SETUP"
    private const val KEY_IS_PAYMENT_CARD_BOUND = "KEY_IS_PAYMENT_CARD_BOUND"
    private const val KEY_SIMULATE_BIOMETRIC_NOT_SUPPORT = "KEY_SIMULATE_BIOMETRIC_NOT_SUPPORT"

    private lateinit var sharedPreferences: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        initPreferences(context)
    }

    private fun initPreferences(context: Context) {
        sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
        // Defaults are written only when the file is completely empty, so existing values, even a
        // partial set, are never reset.
        if (sharedPreferences.all.isEmpty()) {
            val editor = sharedPreferences.edit()
            editor.putInt(KEY_NPC_PAY_RESULT, 0)
            editor.putBoolean(KEY_IS_AUTH_PASSWORD_SETUP, false)
            editor.putBoolean(KEY_IS_PAYMENT_CARD_BOUND, false)
            editor.putBoolean(KEY_SIMULATE_BIOMETRIC_NOT_SUPPORT, false)
            // commit blocks until written, so the defaults exist before init returns.
            editor.commit()
        }
    }

    val isAuthPasswordSetup: Boolean
        get() {
            return sharedPreferences.getBoolean(KEY_IS_AUTH_PASSWORD_SETUP, false)
        }

    val isPaymentCardBound: Boolean
        get() {
            return sharedPreferences.getBoolean(KEY_IS_PAYMENT_CARD_BOUND, false)
        }

    val isSimulatingBiometricNotSupport: Boolean
        get() {
            return sharedPreferences.getBoolean(KEY_SIMULATE_BIOMETRIC_NOT_SUPPORT, false)
        }
}
