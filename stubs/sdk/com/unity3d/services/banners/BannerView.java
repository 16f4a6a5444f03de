// Stand-in for the Unity Ads SDK (see README).
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.FrameLayout;

/** A banner whose load answers at once with a blank ad. */
public class BannerView extends FrameLayout {
    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
    }

    public void load() {
    }
}
