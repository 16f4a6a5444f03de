package com.elvano.kidscall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The Android host's part that Robolectric leaves to the tests and the start. */
public final class Host {
    private Host() {
    }

    /** Runs the main looper until the condition holds, as a device would while a request is under way. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Gives MediaPlayer the app's two sounds, which Robolectric can't play by itself, and returns
     * the players that are created from now on.
     */
    public static List<MediaPlayer> registerSounds() {
        for (int raw : new int[]{R.raw.calling_ring, R.raw.caller_voice}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.elvano.kidscall/" + raw),
                    new ShadowMediaPlayer.MediaInfo(400, 0));
        }
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return players;
    }

    /** Taps the view that shows the text, as a child would. */
    public static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** The class of the next activity that the screen started. */
    public static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
