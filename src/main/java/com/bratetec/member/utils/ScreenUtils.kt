/*
 * Reads the default display's metrics once, on first access, and serves the screen width in pixels
 * from that cached value.
 */
package com.bratetec.member.utils

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import com.bratetec.member.NaApplication

object ScreenUtils {
    private val displayMetrics: DisplayMetrics by lazy {
        val windowManager = NaApplication.getGlobalContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        DisplayMetrics().also { windowManager.defaultDisplay.getMetrics(it) }
    }

    fun getScreenWidth() = displayMetrics.widthPixels
}
