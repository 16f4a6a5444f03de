package com.elvano.kidscall;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

public abstract class WakeLocker {
    private static PowerManager.WakeLock wakeLock;

    /**
     * Releases any earlier lock first, so at most one is held. The new lock has no timeout, and
     * the keyguard is disabled.
     */
    public static void acquire(Context context) {
        if (wakeLock != null) {
            wakeLock.release();
        }

        PowerManager powerManager = (PowerManager) context.getSystemService("power");
        wakeLock = powerManager.newWakeLock(26, "com.yousirsife.slendermancallcha");
        ((KeyguardManager) context.getSystemService("keyguard")).newKeyguardLock("com.yousirsife.slendermancallcha").disableKeyguard();
        wakeLock.acquire();
    }

    public static void release() {
        if (wakeLock != null) {
            wakeLock.release();
        }

        wakeLock = null;
    }
}
