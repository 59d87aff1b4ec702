package app.ads.providers

import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import com.startapp.sdk.ads.nativead.StartAppNativeAd

/**
 * The secondary StartApp native request: its details are added after the primary ones in
 * [StartAppManager.nativeAdDetailsList]; a failure goes to [listener].
 */
class StartAppSecondaryNativeAdListener(
    private val startAppManager: StartAppManager,
    private val nativeAd: StartAppNativeAd,
    private val listener: (String) -> Unit
) : AdEventListener {
    override fun onReceiveAd(ad: Ad) {
        val list = startAppManager.nativeAdDetailsList ?: ArrayList()
        list.addAll(nativeAd.nativeAds)
        startAppManager.nativeAdDetailsList = list
    }

    override fun onFailedToReceiveAd(ad: Ad) {
        listener(ad.errorMessage ?: "StartApp native ad failed to load")
    }
}
