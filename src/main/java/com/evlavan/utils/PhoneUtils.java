/*
 * Both getters ask the package manager about the app's own package through one helper, which turns
 * a failed lookup into null. Each getter then maps null to its own fallback.
 */
package com.evlavan.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's version as the package manager reports it; empty name and 0 when it can't be read.
 */
public class PhoneUtils {

    public static String getCurrentVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        // A package with no versionName also gives the empty string rather than null.
        return packageInfo == null || packageInfo.versionName == null ? "" : packageInfo.versionName;
    }

    public static int getCurrentVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo == null ? 0 : packageInfo.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
