/*
 * Starts SplashScreenActivity under Robolectric against a ConfigServer whose URL is written to
 * Constant.adsJson. The tests check what the fetched configuration leaves in Constant, the wait
 * dialog and the move to MainActivity, and the check dialog shown when the configuration can't be
 * fetched or lacks a key. Each test instance starts its own server, and stopServing stops it after
 * the test.
 */
package com.elvano.kidscall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import adsconfig.ConfigServer;

/** The start. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    private final ConfigServer server = new ConfigServer();

    /**
     * Set in the constructor, before any test builds the screen that reads it.
     */
    public SplashScreenActivityTest() throws Exception {
        Constant.adsJson = server.url();
    }

    @After
    public void stopServing() {
        server.stop();
    }

    private static SplashScreenActivity fetch() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The fetch isn't driven by the looper alone, so this sleeps and idles until the screen
        // has shown a dialog, which each test then reads.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return splash;
    }

    @Test
    public void fillsConstantForAllSixNetworksThenOpensMainAfterThreeSeconds() throws Exception {
        SplashScreenActivity splash = fetch();
        assertTrue(Constant.isAdMob);
        assertFalse(Constant.isFan);
        assertEquals("admob-banner", Constant.adMobBannerId);
        assertEquals("fan-interstitial", Constant.fanInterstitialId);
        assertEquals("tapdaq-placement", Constant.placementTag);
        assertEquals("yandex-native", Constant.yanDexNativeId);
        assertEquals("unity-game", Constant.unityGameId);
        assertEquals("iron-app-key", Constant.ironAppKey);
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please wait....", shadowOf(wait).getMessage().toString());

        // Nothing starts by 2900 ms; the next 100 ms reach 3000 ms, when MainActivity opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), Host.next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aConfigurationMissingAKeyAsksToCheckAndTryAgainFetchesAnew() throws Exception {
        String full = server.body();
        // Renaming the app_key field leaves the configuration without that key.
        server.serve(full.replace("\"app_key\"", "\"appKey\""));
        SplashScreenActivity splash = fetch();
        AlertDialog check = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.check_internet),
                ((TextView) check.findViewById(android.R.id.message)).getText().toString());

        server.serve(full);
        // Try again fetches anew from the server, which now serves the full configuration, and the
        // wait dialog comes back.
        check.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void aConfigurationThatCanNotBeFetchedAsksToCheck() throws Exception {
        // Points the screen at a path the server has no file for.
        Constant.adsJson = server.url().replace("ads/app.json", "missing.json");
        fetch();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }
}
