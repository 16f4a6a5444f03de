// Stand-in for the Yandex Mobile Ads SDK (see README).
package com.yandex.mobile.ads.nativeads;

/** A blank native ad. */
public class NativeAd {
}
