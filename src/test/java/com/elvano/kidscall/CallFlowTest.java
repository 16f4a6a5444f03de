/*
 * Drives ScheduleActivity and CallActivity under Robolectric: the timer buttons, the wake-up alarm
 * and the broadcast it sends, the Now button, and the ring, answer, talk and end steps of the
 * voice call. Constant.callingType is a static that the screens read, so each test sets it through
 * openTimerFor before opening the timer. Every MediaPlayer created during a test lands in players
 * in creation order, and player finds one by the raw sound it was made from.
 */
package com.elvano.kidscall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.elvano.kidscall.calling.CallActivity;
import com.elvano.kidscall.videocall.CallPeopleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

/** The call timer, its alarm and the voice call. */
@RunWith(RobolectricTestRunner.class)
public class CallFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A field initializer, so the create listener is in place before any screen of the test
     * creates a player.
     */
    private final List<MediaPlayer> players = Host.registerSounds();

    private MediaPlayer player(int raw) {
        // get throws when no player was created from that sound, failing the test at this point.
        return players.stream().filter(player -> shadowOf(player).getSourceResId() == raw).findFirst().get();
    }

    private static ScheduleActivity openTimerFor(String callingType) {
        Constant.callingType = callingType;
        return Robolectric.buildActivity(ScheduleActivity.class).setup().get();
    }

    @Test
    public void aTimerButtonSetsAWakeUpAlarmWhoseBroadcastOpensTheChosenCall() throws Exception {
        ScheduleActivity schedule = openTimerFor("VoiceCall");
        schedule.findViewById(R.id._15m).performClick();

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        // 15 minutes is 15 × 60 × 1000 = 900000 ms past the elapsed-realtime clock, which
        // Robolectric holds still between the click and this check.
        assertEquals(SystemClock.elapsedRealtime() + 900000, alarm.getTriggerAtMs());
        assertEquals("Call timer Set to: 15 Min", ShadowToast.getTextOfLatestToast());
        assertTrue(schedule.isFinishing());

        // With callingType cleared, the broadcast still opens CallActivity.
        Constant.callingType = null;
        // operation is the alarm's PendingIntent; sending it delivers the broadcast, and idling
        // the main looper runs the receiver.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        // The receiver starts the call from outside an activity, which Android allows only with
        // NEW_TASK.
        assertTrue((call.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // The receiver leaves a wake lock held; the test releases it through WakeLocker.
        WakeLocker.release();
        assertTrue(shadowOf(app.getSystemService(KeyguardManager.class).newKeyguardLock("")).isEnabled());

        // The same alarm, sent again once callingType is VideoCall, opens CallPeopleActivity, so
        // the receiver goes by the static as it stands when the broadcast arrives.
        openTimerFor("VideoCall");
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CallPeopleActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nowOpensTheCallAtOnceAndBackReturnsToMain() {
        ScheduleActivity schedule = openTimerFor("VideoCall");
        schedule.findViewById(R.id._now).performClick();
        assertEquals(CallPeopleActivity.class.getName(), Host.next(schedule));
        assertTrue(shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
        // With callingType null, Now starts nothing.
        ScheduleActivity restored = openTimerFor(null);
        restored.findViewById(R.id._now).performClick();
        assertNull(shadowOf(restored).getNextStartedActivity());

        schedule.onBackPressed();
        assertEquals(MainActivity.class.getName(), Host.next(schedule));
    }

    @Test
    public void theVoiceCallRingsAndOnceAnsweredTalksAndCountsTheSeconds() throws Exception {
        ScheduleActivity schedule = openTimerFor("VoiceCall");
        schedule.findViewById(R.id._now).performClick();
        // Built from the intent that Now started, so CallActivity gets whatever ScheduleActivity
        // put in it.
        ActivityController<CallActivity> controller = Robolectric.buildActivity(CallActivity.class, shadowOf(schedule).getNextStartedActivity()).setup();
        CallActivity call = controller.get();
        assertTrue(player(R.raw.calling_ring).isPlaying());

        call.findViewById(R.id.gif_answer).performClick();
        assertEquals(View.GONE, call.findViewById(R.id.calling).getVisibility());
        assertEquals(View.VISIBLE, call.findViewById(R.id.attend).getVisibility());
        MediaPlayer voice = player(R.raw.caller_voice);
        assertTrue(voice.isPlaying() && voice.isLooping());
        TextView timer = call.findViewById(R.id.timer);
        // The timer runs on real time, so waitFor sleeps and idles until one second has shown as
        // 00:01.
        Host.waitFor(() -> timer.getText().toString().equals("00:01"));
        assertEquals("00:01", timer.getText().toString());

        Host.tap(call, "End");
        assertEquals(MainActivity.class.getName(), Host.next(call));
        controller.pause().stop().destroy();
        // The first sleep and idle flush any tick already due; the 1500 ms after that span more
        // than one tick, so an unchanged text shows that the timer stopped with the screen.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        String shown = timer.getText().toString();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, timer.getText().toString());
    }

    @Test
    public void backOnlySilencesTheRingAndDeclineReturnsToMain() {
        CallActivity call = Robolectric.buildActivity(CallActivity.class).setup().get();
        call.onBackPressed();
        // END is the state of a released player: back frees the ring but leaves the call screen
        // open.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player(R.raw.calling_ring)).getState());
        assertFalse(call.isFinishing());

        call.findViewById(R.id.gif_reject).performClick();
        assertEquals(MainActivity.class.getName(), Host.next(call));
    }

    @Test
    public void answeringAfterBackSilencedTheRingStillTalks() {
        CallActivity call = Robolectric.buildActivity(CallActivity.class).setup().get();
        call.onBackPressed();
        // EMULATE makes the shadow answer calls on the released ring as a device's player would,
        // rather than failing the test, so answering is checked against that case.
        shadowOf(player(R.raw.calling_ring)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        call.findViewById(R.id.gif_answer).performClick();
        assertTrue(player(R.raw.caller_voice).isPlaying());
    }

    @Test
    public void aStoredRingPlaysInsteadOfTheBuiltInOneAndStopsOnAnswer() {
        // 400 ms of media for the stored path, prepared with no delay, so the shadow can play it
        // like the built-in sounds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/ring.ogg"), new ShadowMediaPlayer.MediaInfo(400, 0));
        app.getSharedPreferences("file", 0).edit().putString("ring", "/ring.ogg").commit();
        CallActivity call = Robolectric.buildActivity(CallActivity.class).setup().get();
        // The second player created: the built-in ring is made first and released, as the next
        // line checks, and the stored ring comes after it.
        MediaPlayer ring = players.get(1);
        assertTrue(ring.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player(R.raw.calling_ring)).getState());

        call.findViewById(R.id.gif_answer).performClick();
        assertFalse(ring.isPlaying());
    }
}
