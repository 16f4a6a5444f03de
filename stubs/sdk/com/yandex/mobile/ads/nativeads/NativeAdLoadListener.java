// Stand-in for the Yandex Mobile Ads SDK (see README).
package com.yandex.mobile.ads.nativeads;

public interface NativeAdLoadListener {
    void onAdLoaded(NativeAd nativeAd);
}
