/*
 * Loads the ThreeTen time-zone data from the context before date-time code runs.
 */
package com.bratetec.member.utils.initializer

import android.content.Context

import com.jakewharton.threetenabp.AndroidThreeTen

class ThreeTenInitializer : Initializer {
    override fun init(context: Context) {
        AndroidThreeTen.init(context)
    }
}
