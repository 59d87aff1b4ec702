// Stand-in for Meta Audience Network (com.facebook.ads.AudienceNetworkAds): no network; ads load locally.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    /** Switched on by tests only: every Audience Network request then fails with no fill. */
    public static boolean noFill = false;

    public static void initialize(Context context) {
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    /** Answers a request on the main thread: loaded when the placement id is set, else an error. */
    static void load(String placementId, Runnable loaded, ErrorCallback failed) {
        post(() -> {
            if (noFill) failed.onError(AdError.NO_FILL);
            else if (placementId == null || placementId.isEmpty()) failed.onError(AdError.INTERNAL_ERROR);
            else loaded.run();
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    interface ErrorCallback {
        void onError(AdError error);
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            if (listener != null) post(() -> listener.onInitialized(new InitResult() {
                public String getMessage() { return "Audience Network stand-in initialized"; }
            }));
        }
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        String getMessage();
    }
}
