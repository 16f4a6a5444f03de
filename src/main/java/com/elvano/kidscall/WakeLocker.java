package com.elvano.kidscall;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

public abstract class WakeLocker {
    private static PowerManager.WakeLock wakeLock;
    private static KeyguardManager.KeyguardLock keyguardLock;

    /**
     * Releases any earlier lock first, so at most one is held. The new lock has no timeout, and
     * the keyguard is disabled until release.
     */
    public static void acquire(Context context) {
        if (wakeLock != null) {
            release();
        }

        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "com.yousirsife.slendermancallcha");
        keyguardLock = ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("com.yousirsife.slendermancallcha");
        keyguardLock.disableKeyguard();
        wakeLock.acquire();
    }

    public static void release() {
        if (wakeLock != null) {
            wakeLock.release();
        }
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
        }

        wakeLock = null;
        keyguardLock = null;
    }
}
