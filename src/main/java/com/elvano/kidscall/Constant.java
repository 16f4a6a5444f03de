/*
 * Static fields shared across the app's screens: the call type picked in MainActivity and the ad
 * settings SplashScreenActivity copies from the downloaded JSON. Nothing is persisted, so all
 * values revert to these defaults when the process restarts.
 */
package com.elvano.kidscall;

public class Constant {
    /**
     * Either "VoiceCall" or "VideoCall"; null until a call button is tapped.
     */
    public static String callingType;
    public static boolean testMode = true;

    public static String adsJson = "https://config.example/ads/app.json";



    public static boolean isAdMob;
    public static String adMobBannerId;
    public static String adMobNativeId;
    public static String adMobInterstitialId;



    public static boolean isFan;
    public static String fanBannerId;
    public static String fanNativeId;
    public static String fanInterstitialId;


    public static boolean isTapDaq;
    public static String appId;
    public static String clientKey;
    public static String placementTag;



    public static boolean isYandex;
    public static String yanDexBannerId;
    public static String yanDexNativeId;
    public static String yanDexInterstitialId;


    public static boolean isUnity;
    public static String unityGameId;
    public static String unityBannerId;
    public static String unityInterstitialId;



    public static boolean isIron;
    public static String ironAppKey;

}
