// Stand-in for the StartApp SDK (com.startapp.sdk.adsbase.StartAppSDK): no network; ads load locally.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class StartAppSDK {
    /** Switched on by tests only: every StartApp request then fails with no fill. */
    public static boolean noFill = false;

    private static String appId = "";

    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId == null ? "" : appId;
    }

    /** Answers a request on the main thread: loaded once init has set an app id, else an error. */
    public static void load(Runnable loaded, ErrorCallback failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) failed.onError("No fill");
            else if (appId.isEmpty()) failed.onError("StartAppSDK not initialized with an app id");
            else loaded.run();
        });
    }

    public interface ErrorCallback {
        void onError(String message);
    }
}
