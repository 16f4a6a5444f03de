// Stand-in for the Yandex Mobile Ads SDK (see README).
package com.yandex.mobile.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner whose load answers at once with a blank ad. */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setBlockId(String blockId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
    }
}
