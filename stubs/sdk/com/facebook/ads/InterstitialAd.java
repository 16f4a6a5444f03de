// Stand-in for the Meta Audience Network SDK (see README).
package com.facebook.ads;

import android.content.Context;

/** An interstitial whose load answers at once; show opens nothing and uses the ad up. */
public class InterstitialAd implements Ad {
    private final String placementId;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
