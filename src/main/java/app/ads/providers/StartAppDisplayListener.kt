package app.ads.providers

import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener

/**
 * A shown StartApp interstitial: when hidden the close is passed on and the next one loads.
 */
class StartAppDisplayListener(
    private val startAppManager: StartAppManager,
    private val callback: () -> Unit
) : AdDisplayListener {
    override fun adHidden(ad: Ad) {
        val listener = startAppManager.listener
        listener?.onClosed()
        callback()
        if (listener != null) startAppManager.startAppAd?.loadAd(StartAppInterstitialAdListener(listener))
    }

    override fun adDisplayed(ad: Ad) {}

    override fun adClicked(ad: Ad) {}

    override fun adNotDisplayed(ad: Ad) {
        callback()
    }
}
