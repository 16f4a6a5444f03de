// Stand-in for the Unity Ads SDK (see README).
package com.unity3d.ads;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/** Interstitials load at once, by placement id; show opens nothing and uses the ad up. */
public class UnityAds {
    private static final Set<String> readyPlacements = new HashSet<>();

    /** Nothing to start: the stand-in's ads answer without a service. */
    public static void initialize(Activity activity, String gameId, boolean testMode) {
    }

    public static void load(String placementId) {
        readyPlacements.add(placementId);
    }

    public static boolean isReady(String placementId) {
        return readyPlacements.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        readyPlacements.remove(placementId);
    }
}
