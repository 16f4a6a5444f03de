// Stand-in for the Meta Audience Network SDK (see README).
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView {
    /** Renders the ad in the network's own template; a blank ad renders as an empty view. */
    public static View render(Context context, NativeAd nativeAd) {
        return new FrameLayout(context);
    }
}
