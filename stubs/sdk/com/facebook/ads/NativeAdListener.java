// Stand-in for the Meta Audience Network SDK (see README).
package com.facebook.ads;

public interface NativeAdListener {
    void onAdLoaded(Ad ad);
}
