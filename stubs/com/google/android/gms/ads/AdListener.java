// Stand-in for Google Mobile Ads' AdListener (r() is the name callers give the closed event).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    /** The ad was closed. */
    public void r() {
    }
}
