/*
 * Delegated properties that each read and write one key in a private SharedPreferences file,
 * opened once when the delegate is built. getValue picks the typed getter from the default's
 * runtime type, setValue picks the putter from the new value's type, and clear empties a whole
 * file.
 */
package com.bratetec.member.data.local

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept under [name] in the shared preferences file [preferenceName]; the type of
 * [defaultValue] chooses how it is stored.
 */
open class Preferences<T>(
    private val name: String,
    private val defaultValue: T,
    preferenceName: String,
    context: Context
) : ReadWriteProperty<Any?, T> {

    private val prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(prefs) {
        // A null default, or a default of any other type, makes every read throw, whatever is
        // stored.
        when (defaultValue) {
            is String -> getString(name, defaultValue)
            is Int -> getInt(name, defaultValue)
            is Boolean -> getBoolean(name, defaultValue)
            is Long -> getLong(name, defaultValue)
            else -> throw IllegalArgumentException("unsupported preference type")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        with(prefs.edit()) {
            // A null value throws here, before apply runs, so nothing is written.
            when (value) {
                is String -> putString(name, value)
                is Int -> putInt(name, value)
                is Boolean -> putBoolean(name, value)
                is Long -> putLong(name, value)
                else -> throw IllegalArgumentException("unsupported preference type")
            }
        }.apply()
    }

    companion object {
        /**
         * Also wipes the keys of every other delegate that uses the same file name.
         */
        fun clear(context: Context, preferenceName: String) {
            context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit().clear().apply()
        }
    }
}
