package app.ads.providers

import com.google.android.gms.ads.formats.UnifiedNativeAd

/**
 * Keeps each loaded AdMob native ad in [AdmobManager.nativeAds].
 */
class AdmobNativeAdListener(private val admobManager: AdmobManager) :
    UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    override fun onUnifiedNativeAdLoaded(ad: UnifiedNativeAd) {
        admobManager.nativeAds.add(ad)
    }
}
