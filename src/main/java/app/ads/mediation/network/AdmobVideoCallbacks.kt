package app.ads.mediation.network

import com.google.android.gms.ads.VideoController

/**
 * The video callbacks the gallery's dialogs register on an AdMob native ad with video; the end of
 * the video needs no action.
 */
class AdmobVideoCallbacks : VideoController.VideoLifecycleCallbacks() {
    override fun a() {}
}
