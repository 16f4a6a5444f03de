/*
 * Call timer screen: a tapped delay button schedules a one-shot alarm that delivers the current
 * call type to AlarmReceiver, which later opens the call screen, while "Now" opens it at once.
 * onCreate builds the alarm's PendingIntent once, so Constant.callingType must be set before this
 * activity starts.
 */
package com.elvano.kidscall;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elvano.kidscall.calling.CallActivity;
import com.elvano.kidscall.videocall.CallPeopleActivity;

public class ScheduleActivity extends AppCompatActivity {
    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;
    AdsUtil adsUtil;
    LinearLayout mBannerAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);

        mBannerAd = findViewById(R.id.adBanner);
        adsUtil = new AdsUtil(ScheduleActivity.this);
        adsUtil.showBanner(mBannerAd);
        adsUtil.loadInterstitial();


        alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, AlarmReceiver.class);
        // The call type travels with the alarm, as Constant is lost if the process dies meanwhile.
        intent.putExtra("callingType", Constant.callingType);
        // The same request code and intent yield the same PendingIntent each time, with its call
        // type updated. A newly set alarm therefore replaces any pending one.
        alarmIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Maps the tapped button's id to a delay in seconds and a label for the toast.
     */
    public void onButtonClick(View view) {
        String text = "0";
        // Stays 0 for "Now" and for any unlisted id, so no alarm is set and the screen stays open.
        int delay = 0;
        switch (view.getId()) {
            case R.id._10s:
                text = "10 Sec";
                delay = 10;
                break;
            case R.id._20s:
                text = "20 Sec";
                delay = 20;
                break;
            case R.id._30s:
                text = "30 Sec";
                delay = 30;
                break;
            case R.id._01m:
                text = "1 Min";
                delay = 60;
                break;
            case R.id._5m:
                text = "5 Min";
                delay = 300;
                break;
            case R.id._15m:
                text = "15 Min";
                delay = 900;
                break;
            case R.id._30m:
                text = "30 Min";
                delay = 1800;
                break;
            case R.id._5s:
                text = "5 Sec";
                delay = 5;
                break;
            case R.id._now:
                text = "Now";
                // If callingType holds neither value, "Now" opens nothing.
                if ("VoiceCall".equalsIgnoreCase(Constant.callingType)) {
                    startActivity(new Intent(ScheduleActivity.this, CallActivity.class));
                } else if ("VideoCall".equalsIgnoreCase(Constant.callingType)) {
                    startActivity(new Intent(ScheduleActivity.this, CallPeopleActivity.class));
                }
                break;
        }
        if (delay != 0) {
            // Elapsed real time keeps counting during sleep, and the WAKEUP type wakes the device;
            // e.g. "5 Min" gives 300 * 1000 = 300000 ms from now. From API 19 set() is inexact, so
            // delivery may come later.
            alarmMgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + delay * 1000,
                    alarmIntent);
            Toast.makeText(this, "Call timer Set to: " + text, Toast.LENGTH_LONG).show();
            // The alarm is held by AlarmManager, so finishing this screen does not cancel it.
            finish();
        }
        // Runs after every tap, including "Now".
        adsUtil.showInterstitial();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (Constant.isIron){
            adsUtil.destroyAndDetachBanner();
        }
        // MainActivity finished itself before opening this screen, so a new one is started to
        // return there.
        startActivity(new Intent(ScheduleActivity.this,MainActivity.class));
        finish();
        adsUtil.showInterstitial();
    }
}
