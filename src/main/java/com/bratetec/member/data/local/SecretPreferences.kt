/*
 * Wraps a Preferences delegate with encryption for String values. Reads decrypt unless the stored
 * value equals the default, and writes always encrypt. Values of any other type pass through
 * unchanged in both directions.
 */
package com.bratetec.member.data.local

import android.content.Context
import kotlin.reflect.KProperty
import tw.com.bratetec.member.encrypt.EncryptManager

class SecretPreferences<T>(
    name: String,
    private val defaultValue: T,
    preferenceName: String,
    context: Context,
    private val encryptManager: EncryptManager
) : Preferences<T>(name, defaultValue,preferenceName, context) {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return super.getValue(thisRef, property).let {
            when {
                // A value equal to defaultValue is returned without decryption, so an unset key
                // yields its default directly.
                it is String && it != defaultValue -> encryptManager.decrypt(it) as T
                else -> it
            }
        }
    }

    /**
     * Every String is encrypted, defaults included, so a stored default comes back from getValue
     * decrypted.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        when (value) {
            is String -> super.setValue(thisRef, property, encryptManager.encrypt(value) as T)
            else -> super.setValue(thisRef, property, value)
        }
    }
}
