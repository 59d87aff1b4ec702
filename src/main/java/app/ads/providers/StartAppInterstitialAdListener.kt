/*
 * Load listener for a StartApp interstitial; a received ad needs no action here.
 */
package app.ads.providers

import app.ads.InterstitialListener
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdEventListener

/**
 * A failed StartApp interstitial load goes to [listener].
 */
class StartAppInterstitialAdListener(private val listener: InterstitialListener) : AdEventListener {
    override fun onReceiveAd(ad: Ad) {}

    override fun onFailedToReceiveAd(ad: Ad) {
        // Uses a fixed message when the SDK gives no error text, so onError gets a non-null
        // string.
        listener.onError(ad.errorMessage ?: "StartApp interstitial failed to load")
    }
}
