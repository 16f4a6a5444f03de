// Stand-in for the Meta Audience Network SDK (see README).
package com.facebook.ads;

import android.content.Context;

/** A native ad whose load answers at once, on the calling thread, with a blank ad. */
public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdLoaded(this);
    }
}
