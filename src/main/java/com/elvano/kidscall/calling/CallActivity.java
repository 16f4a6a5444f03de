/*
 * Shows a simulated incoming call that can appear over the lock screen. onStart calls ring, which
 * loops a bundled ring tone on mMediaPlayer, or replaces it with a stored file when the "ring"
 * preference holds a path. answer swaps the ring for a looping bundled voice and shows the in-call
 * views. It also plays the "audio" preference path on the separate player mp and starts a
 * one-second timer thread. mMediaPlayer is released and nulled only through stopMedia, which runs
 * from Back, onStop and onDestroy; onStop also stops and releases mp. Reject and end call both
 * open MainActivity and finish.
 */
package com.elvano.kidscall.calling;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.elvano.kidscall.AdsUtil;
import com.elvano.kidscall.MainActivity;
import com.elvano.kidscall.R;

public class CallActivity extends AppCompatActivity {
    String TAG = "CallActivity";
    /**
     * Player for the stored "audio" recording started by answer, on the voice-call stream; stopped
     * and released in onStop.
     */
    MediaPlayer mp;
    Context context;
    LinearLayout calling, attend;
    LinearLayout background;
    ImageView accept, reject;
    Ringtone ringToneDefault;
    SharedPreferences sharedPref;
    /**
     * t is the call timer thread; main is the UI thread captured in onCreate, whose liveness the
     * timer loop checks.
     */
    Thread t, main;
    TextView timerText,inCall;
    TextView nameText, phoneText;
    ImageView callerImg;
    String mPath;
    boolean locked;
    boolean attended = false;
    Boolean check = false;
    /**
     * Elapsed call time kept by updateTime; sec is incremented before formatting, so the first
     * tick shows 00:01.
     */
    int min = 0, sec = 0, originalVolume;
    /**
     * Player for the ring and, after answer, for the looping caller voice; stopMedia releases it
     * and sets it to null.
     */
    private MediaPlayer mMediaPlayer;
    AdsUtil adsUtil;
    /**
     * Finishing after starting MainActivity means Back from home does not return to this call;
     * used by reject and end call.
     */
    void gotoHome() {

        startActivity(new Intent(this, MainActivity.class));
        finish();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Read before the window flags below are added, so it reflects the lock state the screen
        // was opened in.
        KeyguardManager km = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
        locked = km.inKeyguardRestrictedInputMode();
        context = this;

        Window window = this.getWindow();

        // These flags let the call screen show over the lock screen and wake the display; they are
        // added before super.onCreate and setContentView.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A window feature must be requested before content is set, which happens at
        // setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_call2);


        adsUtil = new AdsUtil(this);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_adm_layout, null);
        LinearLayout ads_container = findViewById(R.id.adMob_native);
        NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
        LinearLayout adChoicesContainer =findViewById(R.id.ad_choices_container);
        com.elvano.kidscall.NativeAdLayout nativeAdLayout2 = findViewById(R.id.native_ad);
        adsUtil.loadNative(adView , ads_container, nativeAdLayout, adChoicesContainer, nativeAdLayout2);



        context = this;

        calling = findViewById(R.id.calling);
        callerImg = findViewById(R.id.caller_image);
        attend = findViewById(R.id.attend);
        timerText = findViewById(R.id.timer);
        inCall = findViewById(R.id.text_in_call);
        // Private preferences file "file", read for the "ring" and "audio" paths.
        sharedPref = this.getSharedPreferences("file", Context.MODE_PRIVATE);


        nameText = findViewById(R.id.caller_name);
        phoneText = findViewById(R.id.caller_number);

        accept = findViewById(R.id.gif_answer);
        reject = findViewById(R.id.gif_reject);

        // The timer thread in answer keeps running only while this captured UI thread is alive.
        main = Thread.currentThread();
        main.setName("Main Thread");
    }



    /**
     * Called from onStart, so it runs again each time the screen becomes visible, after onStop has
     * released the previous player. It starts the bundled looping ring on the music stream; a
     * non-empty "ring" preference then makes ringFromMedia replace it with the stored file.
     * Exceptions are printed and not rethrown.
     */
    void ring() {
        try {

            String ring = sharedPref.getString("ring", "");

            // MediaPlayer.create returns an already prepared player, so start can follow without
            // prepare.
            mMediaPlayer = MediaPlayer.create(this, R.raw.calling_ring);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();

            if (ring.equals("")) {
                RingtoneManager.getRingtone(this, Uri.parse("android.resource://com.example.chatwithvlad.calling/" + R.raw.calling_ring));
                ringToneDefault.play();
            } else
                ringFromMedia(ring);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Bound through reciveCall. It replaces the ring with the bundled caller voice, looping at
     * full player volume, hides the calling views, shows the in-call views and starts the timer.
     */
    public void answer() {

        // The ring, built-in or stored, plays on mMediaPlayer.
        stopMedia();

        mMediaPlayer = MediaPlayer.create(this, R.raw.caller_voice);
        mMediaPlayer.setVolume(1.0f, 1.0f);
        mMediaPlayer.setLooping(true);
        mMediaPlayer.start();

        calling.setVisibility(View.GONE);

        attend.setVisibility(View.VISIBLE);
        inCall.setVisibility(View.VISIBLE);
        timerText.setVisibility(View.VISIBLE);

        // The stored recording plays on mp alongside the looping caller voice; an empty or
        // unreadable path fails inside audioPlayer and only prints the exception.
        audioPlayer(sharedPref.getString("audio", ""));

        attended = true;

        // Updates the call timer once a second while the main thread is alive and this screen is
        // not destroyed
        t = new Thread() {

            public void run() {
                try {
                    Log.v("NewMyThread", t.getName());
                    while (true) {
                        Thread.sleep(1000);
                        if (main.isAlive() && !isDestroyed()) {
                            // updateTime changes min, sec and a TextView, so it is run on the UI
                            // thread.
                            runOnUiThread(new Runnable() {

                                public void run() {
                                    timerText.setText(updateTime());

                                }
                            });

                        } else
                            break;
                    }
                } catch (InterruptedException ie) {
                }
            }
        };

        t.start();
    }

    /**
     * Advances the clock by one second and formats it as two-digit minutes, a colon and two-digit
     * seconds. At 00:59 the next tick makes sec 60, so the else branch sets min to 1 and sec to 0
     * and returns 01:00. Minutes above 99 print with more digits, for example 100:05.
     */
    private String updateTime() {
        sec++;
        String s = "";
        if (sec < 60) {
            if (min < 10)
                s = "0" + min;
            else
                s = "" + min;
            s = s + ":";
            if (sec < 10) s = s + "0" + sec;
            else s = s + sec;
        } else {
            min++;
            sec = 0;
            if (min < 10)
                s = "0" + min;
            else
                s = "" + min;
            s = s + ":";
            if (sec < 10) s = s + "0" + sec;
            else s = s + sec + "";
        }

        return s;
    }

    /**
     * Stops the default ringtone only when no stored ring is set, then leaves; mMediaPlayer is
     * released by onStop and onDestroy as the finished screen goes away.
     */
    public void decline() {

        String ring = sharedPref.getString("ring", "");

        if(ring.equals("")) {
            if (ringToneDefault != null)
                ringToneDefault.stop();
        }
        gotoHome();
    }

    /**
     * Plays the file at path once on the voice-call stream. prepare is synchronous, so it runs on
     * the calling thread until the source is ready. Any failure, including an empty path, is
     * printed and leaves mp unstarted.
     */
    public void audioPlayer(String path) {

        mPath = path;

        mp = new MediaPlayer();
        if (mp != null) {
            try {
                mp.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                mp.setDataSource(path);
                mp.prepare();
                mp.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the bundled ring, the stored file is not set to loop, so it plays once.
     */
    public void ringFromMedia(String path) {

        mPath = path;

        // Releases the built-in ring that ring() has already started.
        stopMedia();
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepare();
            mMediaPlayer.start();

            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer paramMediaPlayer) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after onStop has usually released the player already; stopMedia finds null then and
        // does nothing.
        stopMedia();

    }
    /**
     * Releases the player and drops it, so a later call, such as onDestroy after onStop or answer
     * after Back, finds none. Exceptions are ignored because pause throws IllegalStateException
     * on a player that never started.
     */
    void stopMedia(){
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.pause();
                mMediaPlayer.release();
            } catch (Exception e) {
            }
            mMediaPlayer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Only silences the ring or voice; super is not called, so the screen stays open.
        stopMedia();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The default ringtone is stopped only when no stored ring is set.
        String ring = sharedPref.getString("ring", "");

        if(ringToneDefault!=null) {
            if (ring.equals(""))
                ringToneDefault.stop();
        }
        // mp is stopped while it is playing and released in any state. Once released, isPlaying
        // throws, which is caught.
        if (mp !=null) {

            try{


                if (mp.isPlaying()) {
                    mp.stop();
                }
                mp.release();

            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        // With mMediaPlayer released here, ring in onStart builds a fresh player when the screen
        // returns.
        stopMedia();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
        ring();
    }

    public void reciveCall(View view){
        answer();
    }
    public void rejectCall(View view){
        decline();
    }
    /**
     * Ends an answered call by leaving; the players stop in onStop as the screen finishes.
     */
    public void endCall(View view){
        gotoHome();
    }
}
