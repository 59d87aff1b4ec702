package app.ads.providers

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener

/**
 * The native ad is already kept in [FanManager.nativeAd]; a failure goes to [listener].
 */
class FanNativeAdListener(
    private val fanManager: FanManager,
    private val listener: (String) -> Unit
) : NativeAdListener {
    override fun onError(ad: Ad, adError: AdError) {
        listener(adError.errorMessage)
    }

    override fun onMediaDownloaded(ad: Ad) {}

    override fun onAdLoaded(ad: Ad) {}

    override fun onAdClicked(ad: Ad) {}

    override fun onLoggingImpression(ad: Ad) {}
}
