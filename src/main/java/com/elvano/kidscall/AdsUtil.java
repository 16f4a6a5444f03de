/*
 * Puts ads into a screen's views from one ad network at a time, chosen by the static flags in
 * Constant. A screen makes one AdsUtil with itself; the first instance in the process starts every
 * flagged SDK, and later instances skip that step. showBanner, loadInterstitial and loadNative
 * each walk an if-else chain, so only the first flagged network that has a branch there serves.
 * loadInterstitial must run before showInterstitial, since it creates the AdMob, FAN or Yandex ad
 * object that showInterstitial reads back from a field. The ironBanner field carries a banner from
 * showBanner to destroyAndDetachBanner in the same way.
 */
package com.elvano.kidscall;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.TapdaqConfig;
import com.tapdaq.sdk.listeners.TMAdListener;
import com.tapdaq.sdk.listeners.TapdaqInitListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

/**
 * Serves a screen's ads from the first network that Constant activates, in the order AdMob, FAN,
 * TapDaq, Yandex, Unity, ironSource, with the ids that SplashScreenActivity fetched.
 */
public class AdsUtil {
    /**
     * Static, so it is shared by every AdsUtil in the process; flags changed in Constant after the
     * first construction don't start further SDKs.
     */
    private static boolean sdksStarted;

    Activity activity;
    /**
     * Set by loadInterstitial when AdMob is active and read by showInterstitial; package-private,
     * so tests read it directly.
     */
    InterstitialAd adMobInterstitial;
    com.facebook.ads.InterstitialAd fanInterstitial;
    com.yandex.mobile.ads.InterstitialAd yandexInterstitial;
    /**
     * Non-null only between an ironSource showBanner and destroyAndDetachBanner; no other
     * network's banner view is kept.
     */
    IronSourceBannerLayout ironBanner;

    public AdsUtil(Activity activity) {
        this.activity = activity;
        // The SDKs are started once a process, by the first screen that creates AdsUtil.
        if (sdksStarted) return;
        // Set before the init calls, so later screens skip them even if one of those calls throws.
        sdksStarted = true;
        // Unlike the serving methods, these are separate ifs: every flagged network is started,
        // though only the first in each chain serves ads.
        if (Constant.isAdMob) MobileAds.initialize(activity);
        if (Constant.isFan) AudienceNetworkAds.initialize(activity);
        if (Constant.isTapDaq) {
            Tapdaq.getInstance().initialize(activity, Constant.appId, Constant.clientKey,
                    new TapdaqConfig(), new TapdaqInitListener());
        }
        if (Constant.isUnity) UnityAds.initialize(activity, Constant.unityGameId, Constant.testMode);
        if (Constant.isIron) IronSource.init(activity, Constant.ironAppKey);
    }

    /**
     * Adds the network's banner view to the slot before loading, so the view is in place when its
     * ad arrives. The chain has no TapDaq branch: with TapDaq and Yandex both flagged, Yandex's
     * banner is shown, and with TapDaq alone nothing is added.
     */
    public void showBanner(LinearLayout bannerSlot) {
        if (Constant.isAdMob) {
            AdView adView = new AdView(activity);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(Constant.adMobBannerId);
            bannerSlot.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        } else if (Constant.isFan) {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity,
                    Constant.fanBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            bannerSlot.addView(adView);
            adView.loadAd();
        } else if (Constant.isYandex) {
            com.yandex.mobile.ads.AdView adView = new com.yandex.mobile.ads.AdView(activity);
            adView.setBlockId(Constant.yanDexBannerId);
            adView.setAdSize(com.yandex.mobile.ads.AdSize.BANNER_320x50);
            bannerSlot.addView(adView);
            adView.loadAd(com.yandex.mobile.ads.AdRequest.builder().build());
        } else if (Constant.isUnity) {
            // 320 by 50, the same size as the fixed banner sizes the other branches use.
            BannerView bannerView = new BannerView(activity, Constant.unityBannerId,
                    new UnityBannerSize(320, 50));
            bannerSlot.addView(bannerView);
            bannerView.load();
        } else if (Constant.isIron) {
            ironBanner = IronSource.createBanner(activity, ISBannerSize.BANNER);
            bannerSlot.addView(ironBanner);
            IronSource.loadBanner(ironBanner);
        }
    }

    /**
     * Each call builds a fresh ad object where the network has one, replacing the field's previous
     * value; TapDaq, Unity and ironSource keep the loaded ad inside their SDK instead.
     */
    public void loadInterstitial() {
        if (Constant.isAdMob) {
            adMobInterstitial = new InterstitialAd(activity);
            adMobInterstitial.setAdUnitId(Constant.adMobInterstitialId);
            adMobInterstitial.loadAd(new AdRequest.Builder().build());
        } else if (Constant.isFan) {
            fanInterstitial = new com.facebook.ads.InterstitialAd(activity, Constant.fanInterstitialId);
            fanInterstitial.loadAd();
        } else if (Constant.isTapDaq) {
            // Loaded under Constant.placementTag, the same tag that showInterstitial checks before
            // showing.
            Tapdaq.getInstance().loadInterstitial(activity, Constant.placementTag, new TMAdListener());
        } else if (Constant.isYandex) {
            yandexInterstitial = new com.yandex.mobile.ads.InterstitialAd(activity);
            yandexInterstitial.setBlockId(Constant.yanDexInterstitialId);
            yandexInterstitial.loadAd(com.yandex.mobile.ads.AdRequest.builder().build());
        } else if (Constant.isUnity) {
            UnityAds.load(Constant.unityInterstitialId);
        } else if (Constant.isIron) {
            IronSource.loadInterstitial();
        }
    }

    /**
     * Shows the interstitial that loadInterstitial asked for, only once its network says it is
     * loaded.
     */
    public void showInterstitial() {
        if (Constant.isAdMob) {
            // An AdMob interstitial is one-shot: once shown, isLoaded reads false
            // (MainActivityTest checks this), so a further show needs another loadInterstitial.
            // When no ad is ready, nothing happens.
            if (adMobInterstitial.isLoaded()) adMobInterstitial.show();
        } else if (Constant.isFan) {
            if (fanInterstitial.isAdLoaded()) fanInterstitial.show();
        } else if (Constant.isTapDaq) {
            if (Tapdaq.getInstance().isInterstitialReady(activity, Constant.placementTag)) {
                Tapdaq.getInstance().showInterstitial(activity, Constant.placementTag, new TMAdListener());
            }
        } else if (Constant.isYandex) {
            if (yandexInterstitial.isLoaded()) yandexInterstitial.show();
        } else if (Constant.isUnity) {
            if (UnityAds.isReady(Constant.unityInterstitialId)) {
                UnityAds.show(activity, Constant.unityInterstitialId);
            }
        } else if (Constant.isIron) {
            if (IronSource.isInterstitialReady()) IronSource.showInterstitial();
        }
    }

    /**
     * Takes a slot for each network that has a native branch and fills only the one the chain
     * picks, once its ad loads. Only AdMob, FAN and Yandex have branches here; with none of those
     * flagged, nothing is requested and every slot keeps its views.
     */
    public void loadNative(final UnifiedNativeAdView adMobView, final LinearLayout adMobSlot,
                           final com.facebook.ads.NativeAdLayout fanSlot,
                           final LinearLayout adChoicesContainer, final NativeAdLayout yandexSlot) {
        if (Constant.isAdMob) {
            new AdLoader.Builder(activity, Constant.adMobNativeId)
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            adMobView.setNativeAd(unifiedNativeAd);
                            // Clearing first keeps a second load from stacking a second ad view in
                            // the slot.
                            adMobSlot.removeAllViews();
                            adMobSlot.addView(adMobView);
                        }
                    }).build().loadAd(new AdRequest.Builder().build());
        } else if (Constant.isFan) {
            final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(activity, Constant.fanNativeId);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    adChoicesContainer.removeAllViews();
                    // FAN's AdChoices view goes into its own container, tied to fanSlot, while the
                    // rendered ad goes into fanSlot itself.
                    adChoicesContainer.addView(new AdOptionsView(activity, nativeAd, fanSlot));
                    fanSlot.removeAllViews();
                    fanSlot.addView(NativeAdView.render(activity, nativeAd));
                }
            });
            nativeAd.loadAd();
        } else if (Constant.isYandex) {
            NativeAdLoader nativeAdLoader = new NativeAdLoader(activity);
            nativeAdLoader.setNativeAdLoadListener(new NativeAdLoadListener() {
                @Override
                public void onAdLoaded(NativeAd nativeAd) {
                    NativeBannerView bannerView = new NativeBannerView(activity);
                    bannerView.setAd(nativeAd);
                    yandexSlot.removeAllViews();
                    yandexSlot.addView(bannerView);
                }
            });
            nativeAdLoader.loadAd(new NativeAdRequestConfiguration.Builder(Constant.yanDexNativeId).build());
        }
    }

    /**
     * Destroys ironSource's banner and takes it off its slot, when this screen showed one.
     */
    public void destroyAndDetachBanner() {
        // Does nothing when no ironSource banner is shown; nulling the field below makes a second
        // call a no-op too.
        if (ironBanner != null) {
            // The banner is destroyed through the SDK and then removed from its parent, which
            // MainActivityTest checks by finding the slot empty.
            IronSource.destroyBanner(ironBanner);
            ((ViewGroup) ironBanner.getParent()).removeView(ironBanner);
            ironBanner = null;
        }
    }
}
