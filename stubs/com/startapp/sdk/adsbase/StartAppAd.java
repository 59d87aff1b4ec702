// Stand-in for the StartApp SDK's StartAppAd (interstitial): showAd reports the plain ad displayed,
// then hidden at once.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/**
 * Here showAd displays nothing, just reporting adDisplayed then adHidden, and disableSplash only
 * sets a flag, unlike the real SDK.
 */
public class StartAppAd extends Ad {
    private static boolean splashDisabled;
    private boolean ready;

    public StartAppAd(Context context) {
        super(context);
    }

    public static void disableSplash() {
        splashDisabled = true;
    }

    public void loadAd(AdEventListener listener) {
        ready = false;
        StartAppSDK.load(() -> {
            ready = true;
            if (listener != null) listener.onReceiveAd(this);
        }, message -> {
            errorMessage = message;
            if (listener != null) listener.onFailedToReceiveAd(this);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd(AdDisplayListener listener) {
        if (!ready) {
            if (listener != null) listener.adNotDisplayed(this);
            return false;
        }
        ready = false;
        if (listener != null) {
            listener.adDisplayed(this);
            new Handler(Looper.getMainLooper()).post(() -> listener.adHidden(this));
        }
        return true;
    }
}
