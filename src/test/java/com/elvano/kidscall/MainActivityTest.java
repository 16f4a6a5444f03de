/*
 * Opens MainActivity under Robolectric with one ad network switched on at a time and checks the
 * menu buttons and the ads placed in each slot. openMainWith writes the static Constant flags and
 * ids before the screen is built, since the screen's AdsUtil reads them when it places its ads.
 * The ids are fixed strings that the ad checks then look for in the created ad views.
 */
package com.elvano.kidscall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;

import com.facebook.ads.AdOptionsView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's buttons and its ads. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String WEB_STORE = "https://play.google.com/store/apps/details?id=com.elvano.kidscall";

    private final Application app = RuntimeEnvironment.getApplication();

    private static MainActivity openMainWith(String network) {
        // Exactly one of these is true for a known network name; TapDaq, Yandex and Unity are
        // cleared so they can't take the chain in AdsUtil.
        Constant.isAdMob = network.equals("AdMob");
        Constant.isFan = network.equals("FAN");
        Constant.isTapDaq = Constant.isYandex = Constant.isUnity = false;
        Constant.isIron = network.equals("ironSource");
        Constant.adMobBannerId = "admob-banner";
        Constant.adMobInterstitialId = "admob-interstitial";
        Constant.fanBannerId = "fan-banner";
        Constant.fanInterstitialId = "fan-interstitial";
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static ViewGroup slot(MainActivity main, int id) {
        return main.findViewById(id);
    }

    @Test
    public void voiceCallAndVideoCallWithTheCameraOpenTheCallTimer() {
        MainActivity main = openMainWith("AdMob");
        // Voice call sets callingType, opens the timer and finishes the main screen.
        main.findViewById(R.id.layCalling).performClick();
        assertEquals("VoiceCall", Constant.callingType);
        assertEquals(ScheduleActivity.class.getName(), Host.next(main));
        assertTrue(main.isFinishing());

        // Camera is granted before the click, so the video call goes on to the timer at once.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        main = openMainWith("AdMob");
        main.findViewById(R.id.layVideoCall).performClick();
        assertEquals("VideoCall", Constant.callingType);
        assertEquals(ScheduleActivity.class.getName(), Host.next(main));

        Constant.callingType = "VoiceCall";
        // Request code 1 with a result of 0, which is PERMISSION_GRANTED, puts callingType back to
        // VideoCall over the VoiceCall set just above.
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        assertEquals("VideoCall", Constant.callingType);
    }

    @Test
    public void rateUsOpensTheStoreAppOrElseTheWebStorePage() {
        MainActivity main = openMainWith("AdMob");
        // With activity checking on, only intents added to the package manager can be started. At
        // first only the web page resolves, so Rate Us falls back to it; once the market link
        // resolves too, it is used.
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_STORE)), new ResolveInfo());
        main.findViewById(R.id.layRateUs).performClick();
        assertEquals(WEB_STORE, shadowOf(main).getNextStartedActivity().getDataString());

        String market = "market://details?id=com.elvano.kidscall";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(market)), new ResolveInfo());
        main.findViewById(R.id.layRateUs).performClick();
        assertEquals(market, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOffersAChooserForATextThatRecommendsTheAppWithItsLink() {
        MainActivity main = openMainWith("AdMob");
        main.findViewById(R.id.layShapeApp).performClick();

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("recommend you this application\n\n" + WEB_STORE));
    }

    @Test
    public void adMobServesTheBannerTheInterstitialAndTheNativeSlot() {
        MainActivity main = openMainWith("AdMob");
        assertEquals("admob-banner", ((com.google.android.gms.ads.AdView) slot(main, R.id.adBanner).getChildAt(0)).getAdUnitId());
        assertEquals("admob-interstitial", main.adsUtil.adMobInterstitial.getAdUnitId());
        assertTrue(slot(main, R.id.adMob_native).getChildAt(0) instanceof UnifiedNativeAdView);
        // FAN's native slot stays empty while AdMob serves.
        assertEquals(0, slot(main, R.id.native_ad_container).getChildCount());

        // The interstitial is ready as soon as the screen is up; the messenger button shows it,
        // after which an AdMob interstitial reads not loaded.
        assertTrue(main.adsUtil.adMobInterstitial.isLoaded());
        main.findViewById(R.id.layMessenger).performClick();
        assertFalse(main.adsUtil.adMobInterstitial.isLoaded());
    }

    @Test
    public void withFanActiveTheAdsComeFromFan() {
        MainActivity main = openMainWith("FAN");
        assertEquals("fan-banner", ((com.facebook.ads.AdView) slot(main, R.id.adBanner).getChildAt(0)).getPlacementId());
        assertEquals("fan-interstitial", main.adsUtil.fanInterstitial.getPlacementId());
        // FAN fills its own native slot with one view and the AdChoices container, leaving the
        // AdMob slot empty.
        assertEquals(1, slot(main, R.id.native_ad_container).getChildCount());
        assertTrue(slot(main, R.id.ad_choices_container).getChildAt(0) instanceof AdOptionsView);
        assertEquals(0, slot(main, R.id.adMob_native).getChildCount());
    }

    @Test
    public void ironSourceBannerIsDestroyedAndLeavesItsSlotWhenTheChatOpens() {
        MainActivity main = openMainWith("ironSource");
        IronSourceBannerLayout banner = (IronSourceBannerLayout) slot(main, R.id.adBanner).getChildAt(0);
        // Opening the messenger destroys the ironSource banner and removes it from the banner
        // slot.
        main.findViewById(R.id.layMessenger).performClick();
        assertEquals(0, slot(main, R.id.adBanner).getChildCount());
        assertTrue(banner.isDestroyed());
    }
}
