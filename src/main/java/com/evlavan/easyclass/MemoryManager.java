/*
 * Measures the process's allocated native heap in whole megabytes, optionally logging it with a
 * caller-supplied label, and can end the current process.
 */
package com.evlavan.easyclass;

import android.os.Debug;
import android.os.Process;
import android.util.Log;

public class MemoryManager {
    private static final String TAG = "MemoryManager";
    /**
     * Gates only the log line; the size is returned either way.
     */
    private static boolean enable = true;

    // Returns the allocated native heap size in megabytes.
    public static int getUsedMemory(String str) {
        // Integer division truncates, so 5,500,000 bytes reports 5 MB.
        int nativeHeapAllocatedSize = (int) (Debug.getNativeHeapAllocatedSize() / 1048576);
        if (enable) {
            Log.i("MemoryManager", str + " usedMemory: " + nativeHeapAllocatedSize + "MB");
        }
        return nativeHeapAllocatedSize;
    }

    /**
     * Ends the calling process itself, so nothing after this call runs.
     */
    public static void killProcess() {
        Process.killProcess(Process.myPid());
    }
}
