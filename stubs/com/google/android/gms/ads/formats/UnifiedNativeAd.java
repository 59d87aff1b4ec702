// Stand-in for Google Mobile Ads' UnifiedNativeAd: a plain text ad. Member letters as callers use
// them: a advertiser, b body, c call to action, d headline, e icon, g media, i star rating,
// k video controller.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

public class UnifiedNativeAd {
    private final String headline;
    private final MediaContent mediaContent = new MediaContent();
    private final VideoController videoController = new VideoController();

    public UnifiedNativeAd(String headline) {
        this.headline = headline;
    }

    public String a() {
        return "AdMob";
    }

    public String b() {
        return "A plain ad of the stand-in SDK.";
    }

    public String c() {
        return "Open";
    }

    public String d() {
        return headline;
    }

    public NativeAd.Image e() {
        return null;
    }

    public MediaContent g() {
        return mediaContent;
    }

    public Double i() {
        return null;
    }

    public VideoController k() {
        return videoController;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
