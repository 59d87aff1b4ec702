// Stand-in for Audience Network's InterstitialAd: show() reports the plain ad displayed, then
// dismissed at once.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd() {
        loadAd(new InterstitialLoadAdConfig(listener));
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        if (config != null) listener = config.listener;
        loaded = false;
        AudienceNetworkAds.load(placementId, () -> {
            loaded = !destroyed;
            if (listener != null && loaded) listener.onAdLoaded(this);
        }, error -> {
            if (listener != null) listener.onError(this, error);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Only destroy() sets this in this stub, while the SDK also reports an ad invalidated once it
     * expires.
     */
    public boolean isAdInvalidated() {
        return destroyed;
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            // The SDK reports dismissal when the user closes the full-screen ad; here it comes on
            // the next main-looper turn after show() returns.
            AudienceNetworkAds.post(() -> listener.onInterstitialDismissed(this));
        }
        return true;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    public class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }

    public static class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
