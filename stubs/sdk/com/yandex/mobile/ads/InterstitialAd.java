// Stand-in for the Yandex Mobile Ads SDK (see README).
package com.yandex.mobile.ads;

import android.content.Context;

/** An interstitial whose load answers at once; show opens nothing and uses the ad up. */
public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setBlockId(String blockId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
