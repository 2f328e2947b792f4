/*
 * Static checks of whether the device can run FIDO2 and whether its fingerprint and lock-screen
 * setup is ready.
 */
package com.brivolor.dxauth.u;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

public class Fido2Checker {
    public static boolean isSupportFido2(Context context) {
        // Decided by SDK level alone: true on API 24 (Android N) and later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isAndroidSecureReady(Context context)  {
        KeyguardManager keyguardManager;
        FingerprintManager fingerprintManager;
        // True only when both services exist, fingerprint hardware is present with at least one
        // enrolled print, and both the device and the keyguard are secured; the first failed check
        // returns false.
        try
        {
            fingerprintManager = context.getSystemService(FingerprintManager.class);
            keyguardManager = context.getSystemService(KeyguardManager.class);


            if (keyguardManager == null || fingerprintManager == null) {
                return false;
            }

            if (!fingerprintManager.isHardwareDetected()) {
                return false;
            }

            if (!fingerprintManager.hasEnrolledFingerprints()) {
                return false;
            }

            if (!keyguardManager.isDeviceSecure()) {
                return false;
            }

            if (!keyguardManager.isKeyguardSecure()) {
                return false;
            }

            return true;
        }
        catch(SecurityException e){
            e.printStackTrace();
            return false;
        }
    }
}
