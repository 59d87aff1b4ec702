package app.ads.adapter

import com.google.android.gms.ads.VideoController

/**
 * Devolución de llamada de video que no hace nada.
 */
class NoOpVideoCallback : VideoController.VideoLifecycleCallbacks() {
    /**
     * Empty body: the video event this override receives is ignored.
     */
    override fun a() {}
}
