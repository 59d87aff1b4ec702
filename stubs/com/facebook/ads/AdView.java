// Stand-in for Audience Network's banner AdView: shows a plain ad when loaded, nothing otherwise.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd() {
        loadAd(null);
    }

    /**
     * Unlike the SDK, nothing is fetched: the answer is posted to the main looper, and a loaded
     * banner is one text box of the AdSize height in dp, e.g. 50 at density 2 gives 100 px.
     */
    public void loadAd(AdViewLoadConfig config) {
        AdListener listener = config == null ? null : config.listener;
        AudienceNetworkAds.load(placementId, () -> {
            removeAllViews();
            TextView ad = new TextView(getContext());
            ad.setText("Audience Network ad");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(Color.rgb(0x42, 0x67, 0xB2));
            int height = Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density);
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            if (listener != null) listener.onAdLoaded(this);
        }, error -> {
            if (listener != null) listener.onError(this, error);
        });
    }

    @Override
    public void destroy() {
        removeAllViews();
    }

    public class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }

    public static class AdViewLoadConfig {
        final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }
}
