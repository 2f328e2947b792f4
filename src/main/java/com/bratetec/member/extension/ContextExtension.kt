/*
 * Starts an activity by its class from any Context using an explicit intent.
 */
package com.bratetec.member.extension

import android.app.Activity
import android.content.Context
import android.content.Intent

fun Context.startActivity(clazz: Class<out Activity>) {
    startActivity(Intent(this, clazz))
}
