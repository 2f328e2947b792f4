package com.evlavan.utils;

import android.content.Context;

/**
 * Scales sizes drawn for a design width to the screen: a size of 100 on a 750-wide design is
 * 144 px on a 1080 px wide screen.
 */
public class MonitorUtils {
    private static final int DEFAULT_DESIGN_WIDTH = 750;

    public static int getMonitorWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int resizeByMonitor(Context context, int size) {
        return resizeByMonitor(context, size, DEFAULT_DESIGN_WIDTH);
    }

    public static int resizeByMonitor(Context context, int size, int designWidth) {
        return (int) (((float) size) * getMonitorWidth(context) / designWidth + 0.5f);
    }
}
