package app.ads.providers

import app.ads.InterstitialListener
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener

/**
 * Audience Network interstitial: a failed load goes to [listener]; a dismissal is passed on and
 * the next one loads.
 */
class FanInterstitialAdListener(
    private val fanManager: FanManager,
    private val listener: InterstitialListener
) : InterstitialAdListener {
    override fun onError(ad: Ad, adError: AdError) {
        listener.onError(adError.errorMessage)
    }

    override fun onInterstitialDismissed(ad: Ad) {
        listener.onClosed()
        fanManager.interstitialAd?.let { it.loadAd(it.buildLoadAdConfig().withAdListener(this).build()) }
    }

    override fun onInterstitialDisplayed(ad: Ad) {}

    override fun onAdLoaded(ad: Ad) {}

    override fun onAdClicked(ad: Ad) {}

    override fun onLoggingImpression(ad: Ad) {}
}
