// Stand-in for the ironSource mediation SDK (see README).
package com.ironsource.mediationsdk;

import android.app.Activity;

/** Banners and the interstitial load at once with a blank ad; show opens nothing. */
public class IronSource {
    private static boolean interstitialReady;

    /** Nothing to start: the stand-in's ads answer without a service. */
    public static void init(Activity activity, String appKey) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.destroyed = true;
    }

    public static void loadInterstitial() {
        interstitialReady = true;
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        interstitialReady = false;
    }
}
