/*
 * Home screen offering voice call, video call, chat, rate and share actions, with banner, native
 * and interstitial ads from AdsUtil. The voice and video buttons store the call type in
 * Constant.callingType, open ScheduleActivity and finish this screen. From API 23, video first
 * needs the camera permission, and a grant that arrives through onRequestPermissionsResult opens
 * the video call screen directly. The click handler and the result callback both use
 * hasPermissions.
 */
package com.elvano.kidscall;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.elvano.kidscall.messagechat.ChatScreenActivity;
import com.elvano.kidscall.videocall.CallPeopleActivity;

public class MainActivity extends AppCompatActivity {

    LinearLayout layRateUs, layShapeApp, layCalling, layVideoCall, layMessenger;
    AdsUtil adsUtil;
    LinearLayout mBannerAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, which is why both window
        // calls come first.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        mBannerAd = findViewById(R.id.adBanner);
        adsUtil = new AdsUtil(MainActivity.this);
        adsUtil.showBanner(mBannerAd);
        adsUtil.loadInterstitial();

        // Inflated with no parent and passed to loadNative together with the native ad containers
        // from activity_main.
        UnifiedNativeAdView admAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_adm_layout, null);
        LinearLayout adMobLayout = findViewById(R.id.adMob_native);
        com.facebook.ads.NativeAdLayout fan = findViewById(R.id.native_ad_container);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        NativeAdLayout yandex_banner = findViewById(R.id.native_ad);

        adsUtil.loadNative(admAdView,adMobLayout,fan,adChoicesContainer,yandex_banner);

        // Must run before the listeners below are attached, as it assigns the five layout fields
        // they use.
        findId();

        layCalling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ScheduleActivity and AlarmReceiver branch on this value, so it is set before the
                // call timer opens.
                Constant.callingType = "VoiceCall";
                startActivity(new Intent(MainActivity.this, ScheduleActivity.class));
                // This screen finishes, so ScheduleActivity's onBackPressed is what brings the
                // user back here by starting a new MainActivity.
                finish();
                adsUtil.showInterstitial();
            }
        });

        layVideoCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23 the camera permission is granted at runtime. On older versions it is
                // granted at install, so the call timer opens directly.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    String[] PERMISSIONS_CAMERA = {
                            Manifest.permission.CAMERA
                    };

                    if (!hasPermissions(MainActivity.this, PERMISSIONS_CAMERA)) {
                        // Request code 1 is the one onRequestPermissionsResult checks; on this
                        // path the call type is set only there, after a grant.
                        requestPermissions(PERMISSIONS_CAMERA, 1);
                    } else {
                        Constant.callingType = "VideoCall";
                        startActivity(new Intent(MainActivity.this, ScheduleActivity.class));
                        finish();
                    }
                } else {
                    Constant.callingType = "VideoCall";
                    startActivity(new Intent(MainActivity.this, ScheduleActivity.class));
                    finish();
                }
                // Runs on every tap, including when the permission dialog is shown instead of the
                // next screen.
                adsUtil.showInterstitial();
            }
        });

        layMessenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.isIron) {
                    // When the config's isIron flag is set, the banner is torn down before the
                    // chat opens; this screen stays in the back stack.
                    adsUtil.destroyAndDetachBanner();
                }
                Intent intent = new Intent(MainActivity.this, ChatScreenActivity.class);
                // The chat screen receives the called person's name from the string resource under
                // the key "name".
                intent.putExtra("name", "" + getResources().getString(R.string.callingPersonName));
                startActivity(intent);
                adsUtil.showInterstitial();
            }
        });

        layRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market: scheme opens the store app; if no app handles it,
                    // ActivityNotFoundException is caught and the store's web page opens instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));

                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));

                }
            }
        });

        layShapeApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, MainActivity.this.getResources().getString(R.string.app_name));
                    String shareMessage = "\nLet me recommend you this application\n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName() + "\n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    // The chooser lets the user pick the sharing app; any failure is only logged.
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                    Log.e("Error", e.toString());
                }
            }
        });


    }

    private void findId() {
        layRateUs = findViewById(R.id.layRateUs);
        layShapeApp = findViewById(R.id.layShapeApp);
        layCalling = findViewById(R.id.layCalling);
        layVideoCall = findViewById(R.id.layVideoCall);
        layMessenger = findViewById(R.id.layMessenger);

    }


    /**
     * Returns true without checking below API 23, or when context or permissions is null; an empty
     * array also yields true. Otherwise it stops at the first permission not granted, e.g. a
     * denied CAMERA returns false even if the others are granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1:
                // Checks the returned permission names again instead of reading grantResults. A
                // denial, or a dialog dismissed with no answer (empty arrays), starts nothing and
                // leaves this screen open.
                if (permissions.length > 0 && hasPermissions(this, permissions)) {
                    Constant.callingType = "VideoCall";
                    // Unlike the button path, this skips the call timer and leaves MainActivity in
                    // the back stack.
                    startActivity(new Intent(MainActivity.this, CallPeopleActivity.class));
                }
                break;
        }
    }
}
