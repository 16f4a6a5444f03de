/*
 * Handles the alarm broadcast set by ScheduleActivity. Depending on the callingType extra, it
 * wakes the device and opens either the voice call screen or the video call screen as a new task.
 */
package com.elvano.kidscall;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class AlarmReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent intent1;

        // Reads the call type that ScheduleActivity put in the alarm. Any value other than these
        // two, null included, starts nothing.
        String callingType = intent.getStringExtra("callingType");
        if ("VoiceCall".equalsIgnoreCase(callingType)) {
            // Turns the screen on and disables the keyguard so the call screen can appear on a
            // locked device. Both stay in effect until WakeLocker.release runs.
            WakeLocker.acquire(context);
            intent1 = new Intent();
            intent1.setClassName(context,
                    "com.elvano.kidscall.calling" + ".CallActivity");
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        } else if ("VideoCall".equalsIgnoreCase(callingType)) {
            WakeLocker.acquire(context);
            intent1 = new Intent();
            intent1.setClassName(context,
                    "com.elvano.kidscall.videocall" + ".CallPeopleActivity");
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        }

    }
}
