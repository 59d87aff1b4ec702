// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds): no network; ads load locally.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Switched on by tests only: every AdMob request then fails with no fill. */
    public static boolean noFill = false;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /** Answers a request on the main thread: loaded when the unit id is set, else an error code. */
    static void load(String adUnitId, Runnable loaded, ErrorCallback failed) {
        post(() -> {
            if (noFill) failed.onError(AdRequest.ERROR_CODE_NO_FILL);
            else if (adUnitId == null || adUnitId.isEmpty()) failed.onError(AdRequest.ERROR_CODE_INVALID_REQUEST);
            else loaded.run();
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    interface ErrorCallback {
        void onError(int errorCode);
    }
}
