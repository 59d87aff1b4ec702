// Stand-in for Audience Network's NativeAdBase: a plain text native ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private boolean loaded;
    private boolean destroyed;
    private View adView;
    private final List<View> clickableViews = new ArrayList<>();

    protected NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        NativeAdListener listener = config == null ? null : config.listener;
        AudienceNetworkAds.load(placementId, () -> {
            loaded = !destroyed;
            if (listener != null && loaded) {
                listener.onMediaDownloaded(this);
                listener.onAdLoaded(this);
            }
        }, error -> {
            if (listener != null) listener.onError(this, error);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    /**
     * These texts are fixed strings, null until loaded, where the SDK returns the served ad's own
     * texts.
     */
    public String getAdvertiserName() {
        return loaded ? "Audience Network" : null;
    }

    public String getAdBodyText() {
        return loaded ? "A plain ad of the stand-in SDK." : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Stand-in" : null;
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    public String getAdCallToAction() {
        return loaded ? "Open" : null;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Only stores the views: unlike the SDK, no click handling is attached and no impression is
     * logged, so onAdClicked and onLoggingImpression never fire.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
        adView = view;
        this.clickableViews.clear();
        this.clickableViews.addAll(clickableViews);
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    public class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    public static class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
