// Stand-in for the Meta Audience Network SDK (see README).
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner whose load answers at once with a blank ad. */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void loadAd() {
    }
}
