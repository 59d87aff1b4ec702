package app.ads.providers

import app.ads.InterstitialListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest

/**
 * AdMob interstitial: a failed load goes to [listener]; a close is passed on and [adRequest] loads
 * the next one.
 */
class AdmobInterstitialLoadListener(
    private val admobManager: AdmobManager,
    private val listener: InterstitialListener,
    private val adRequest: AdRequest
) : AdListener() {
    override fun onAdFailedToLoad(errorCode: Int) {
        listener.onError("AdMob interstitial failed to load: $errorCode")
    }

    override fun onAdClosed() {
        listener.onClosed()
        admobManager.interstitialAd?.loadAd(adRequest)
    }
}
