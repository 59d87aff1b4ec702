package app.ads.providers

import android.content.Context
import com.facebook.ads.InterstitialAd
import com.facebook.ads.NativeAd

/**
 * Audience Network state: the interstitial and the native ad last requested.
 */
class FanManager(val context: Context) {
    var interstitialAd: InterstitialAd? = null
    var nativeAd: NativeAd? = null
}
