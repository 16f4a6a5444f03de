// Stand-in for the Meta Audience Network SDK (see README).
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** Nothing to start: the stand-in's ads answer without a service. */
    public static void initialize(Context context) {
    }
}
