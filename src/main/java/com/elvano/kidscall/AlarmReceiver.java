package com.elvano.kidscall;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class AlarmReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent intent1;

        // Reads the call type left in Constant by an earlier screen. It must be non-null, and any
        // value other than these two starts nothing.
        if (Constant.callingType.equalsIgnoreCase("VoiceCall")) {
            WakeLocker.acquire(context);
            intent1 = new Intent();
            intent1.setClassName(context,
                    "com.elvano.kidscall.calling" + ".CallActivity");
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        } else if (Constant.callingType.equalsIgnoreCase("VideoCall")) {
            WakeLocker.acquire(context);
            intent1 = new Intent();
            intent1.setClassName(context,
                    "com.elvano.kidscall.videocall" + ".CallPeopleActivity");
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        }

    }
}
