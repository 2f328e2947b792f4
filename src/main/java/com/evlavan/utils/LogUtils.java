package com.evlavan.utils;

import android.util.Log;

/**
 * Log calls that write to logcat only while enabled; LogUtilsInitializer turns them on in debug
 * builds and off otherwise.
 */
public class LogUtils {
    private static boolean enable = true;

    public static void enable() {
        enable = true;
    }

    public static void disable() {
        enable = false;
    }

    public static void v(String tag, String msg) {
        if (enable) Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (enable) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (enable) Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (enable) Log.e(tag, msg);
    }
}
