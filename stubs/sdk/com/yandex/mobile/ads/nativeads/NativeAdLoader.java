// Stand-in for the Yandex Mobile Ads SDK (see README).
package com.yandex.mobile.ads.nativeads;

import android.content.Context;

/** Loads a blank native ad and hands it to the listener at once, on the calling thread. */
public class NativeAdLoader {
    private NativeAdLoadListener listener;

    public NativeAdLoader(Context context) {
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequestConfiguration configuration) {
        listener.onAdLoaded(new NativeAd());
    }
}
