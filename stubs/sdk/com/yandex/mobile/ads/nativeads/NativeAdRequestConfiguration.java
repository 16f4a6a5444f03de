// Stand-in for the Yandex Mobile Ads SDK (see README).
package com.yandex.mobile.ads.nativeads;

public final class NativeAdRequestConfiguration {
    public static final class Builder {
        public Builder(String adUnitId) {
        }

        public NativeAdRequestConfiguration build() {
            return new NativeAdRequestConfiguration();
        }
    }
}
