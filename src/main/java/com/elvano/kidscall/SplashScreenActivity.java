/*
 * Downloads the ad configuration JSON with Volley and copies each network's flag and IDs into
 * Constant, then shows a three-second progress dialog and opens MainActivity. A network error or
 * any missing or mistyped key shows a dialog that only "Try again" can close, and that button
 * calls getData again, so the app cannot move past this screen without a complete config.
 */
package com.elvano.kidscall;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends AppCompatActivity {
    ProgressDialog progressDialog;
    AdsUtil adsUtil;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        getData();
    }


    public void getData() {
        // The queue is created on the first call; each retry reuses it.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        // Volley delivers both the response and the error listener on the main thread, so they can
        // show dialogs directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Constant.adsJson,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Each get call throws JSONException when its key is missing or of the
                            // wrong type. Fields are assigned in order, so a failure at e.g. the
                            // "Yandex" block leaves the earlier blocks' values already in Constant
                            // before the retry dialog appears.
                            JSONObject jsonObj = new JSONObject(response);
                            JSONObject adMob = jsonObj.getJSONObject("AdMob");

                            Constant.isAdMob = adMob.getBoolean("activated");
                            Constant.adMobBannerId = adMob.getString("banner");
                            Constant.adMobNativeId = adMob.getString("native");
                            Constant.adMobInterstitialId = adMob.getString("interstitial");

                            JSONObject fAN = jsonObj.getJSONObject("FAN");
                            Constant.isFan = fAN.getBoolean("activated");
                            Constant.fanBannerId = fAN.getString("banner");
                            Constant.fanNativeId = fAN.getString("native");
                            Constant.fanInterstitialId = fAN.getString("interstitial");

                            JSONObject tapDaq = jsonObj.getJSONObject("TapDaq");
                            Constant.isTapDaq = tapDaq.getBoolean("activated");
                            Constant.appId = tapDaq.getString("appId");
                            Constant.clientKey = tapDaq.getString("clientKey");
                            Constant.placementTag = tapDaq.getString("placementTag");

                            JSONObject yandex = jsonObj.getJSONObject("Yandex");
                            Constant.isYandex = yandex.getBoolean("activated");
                            Constant.yanDexBannerId = yandex.getString("banner");
                            Constant.yanDexNativeId = yandex.getString("native");
                            Constant.yanDexInterstitialId = yandex.getString("interstitial");

                            JSONObject unity = jsonObj.getJSONObject("Unity");
                            Constant.isUnity = unity.getBoolean("activated");
                            Constant.unityGameId = unity.getString("game_id");
                            Constant.unityBannerId = unity.getString("banner");
                            Constant.unityInterstitialId = unity.getString("interstitial");

                            JSONObject ironSource = jsonObj.getJSONObject("ironSource");
                            Constant.isIron = ironSource.getBoolean("activated");
                            Constant.ironAppKey = ironSource.getString("app_key");

                            // Reached only when all six blocks parsed.
                            goToMain();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            checkYourInternet();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts, missing connectivity and HTTP error codes all land in the same retry
                // dialog.
                checkYourInternet();
            }
        });
        requestQueue.add(stringRequest);
    }


    private void goToMain() {
        adsUtil = new AdsUtil(SplashScreenActivity.this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait....");
        progressDialog.setCanceledOnTouchOutside(false);
        // Neither a touch outside nor Back closes the dialog during the wait.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // the runnable can start the activity after 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                // Finishing removes the splash from the back stack, so Back in MainActivity does
                // not return here.
                finish();
            }
        }, 3000);
    }

    /**
     * Each failure builds and shows a new dialog, which closes only through its button.
     */
    private void checkYourInternet(){

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.check_title));
        alertDialogBuilder.setMessage(getString(R.string.check_internet));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(getString(R.string.try_again),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        getData();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
