// Stand-in for the Meta Audience Network SDK (see README).
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** The ad-choices view of a native ad shown in the given layout. */
public class AdOptionsView extends FrameLayout {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
