package app.ads.providers

import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import com.startapp.sdk.ads.nativead.StartAppNativeAd

/**
 * The primary StartApp native request: a loaded ad becomes [StartAppManager.startAppNativeAd] and
 * its details join [StartAppManager.nativeAdDetailsList]; a failure goes to [listener].
 */
class StartAppNativeAdListener(
    private val startAppManager: StartAppManager,
    private val nativeAd: StartAppNativeAd,
    private val listener: (String) -> Unit
) : AdEventListener {
    override fun onReceiveAd(ad: Ad) {
        startAppManager.startAppNativeAd = nativeAd
        val list = startAppManager.nativeAdDetailsList ?: ArrayList()
        list.addAll(0, nativeAd.nativeAds)
        startAppManager.nativeAdDetailsList = list
    }

    override fun onFailedToReceiveAd(ad: Ad) {
        listener(ad.errorMessage ?: "StartApp native ad failed to load")
    }
}
