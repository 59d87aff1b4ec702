// Stand-in for the StartApp SDK's StartAppNativeAd: loads as many plain native ads as asked.
package com.startapp.sdk.ads.nativead;

import android.content.Context;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

/**
 * Here loadAd makes exactly getAdsNumber local ads rather than fetching from StartApp, and always
 * returns true.
 */
public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
        super(context);
    }

    public boolean loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        nativeAds.clear();
        StartAppSDK.load(() -> {
            for (int i = 1; i <= preferences.getAdsNumber(); i++) nativeAds.add(new NativeAdDetails("StartApp native ad " + i));
            if (listener != null) listener.onReceiveAd(this);
        }, message -> {
            errorMessage = message;
            if (listener != null) listener.onFailedToReceiveAd(this);
        });
        return true;
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
