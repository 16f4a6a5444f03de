// Stand-in for the Tapdaq SDK (see README).
package com.tapdaq.sdk;

import android.app.Activity;

import com.tapdaq.sdk.listeners.TMAdListener;
import com.tapdaq.sdk.listeners.TapdaqInitListener;

import java.util.HashSet;
import java.util.Set;

/** Interstitials load at once, by placement tag; show opens nothing and uses the ad up. */
public class Tapdaq {
    private static final Tapdaq INSTANCE = new Tapdaq();
    private final Set<String> readyTags = new HashSet<>();

    public static Tapdaq getInstance() {
        return INSTANCE;
    }

    /** Nothing to start: the stand-in's ads answer without a service. */
    public void initialize(Activity activity, String appId, String clientKey, TapdaqConfig config,
                           TapdaqInitListener listener) {
    }

    public void loadInterstitial(Activity activity, String placementTag, TMAdListener listener) {
        readyTags.add(placementTag);
    }

    public boolean isInterstitialReady(Activity activity, String placementTag) {
        return readyTags.contains(placementTag);
    }

    public void showInterstitial(Activity activity, String placementTag, TMAdListener listener) {
        readyTags.remove(placementTag);
    }
}
