// Stand-in for Google Mobile Ads' AdLoader: builds plain unified native ads locally.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Here loadAds ignores the request and the native ad options and yields exactly count local ads,
 * while the real AdLoader fetches over the network and may return fewer.
 */
public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAds(AdRequest request, int count) {
        MobileAds.load(builder.adUnitId, () -> {
            for (int i = 1; i <= count; i++) {
                if (builder.loadedListener != null) builder.loadedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd("AdMob native ad " + i));
            }
            if (builder.adListener != null) builder.adListener.onAdLoaded();
        }, code -> {
            if (builder.adListener != null) builder.adListener.onAdFailedToLoad(code);
        });
    }

    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
