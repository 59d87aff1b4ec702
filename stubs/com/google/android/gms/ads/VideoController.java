// Stand-in for Google Mobile Ads' VideoController (a = hasVideoContent, b = setVideoLifecycleCallbacks).
package com.google.android.gms.ads;

public class VideoController {
    private VideoLifecycleCallbacks callbacks;

    /** Whether the ad has a video: plain stand-in ads have none. */
    public boolean a() {
        return false;
    }

    public void b(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
        /** The video ended. */
        public void a() {
        }
    }
}
