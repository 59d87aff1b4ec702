package app.ads.providers

import android.content.Context
import app.ads.InterstitialListener
import com.startapp.sdk.ads.nativead.NativeAdDetails
import com.startapp.sdk.ads.nativead.StartAppNativeAd
import com.startapp.sdk.adsbase.StartAppAd

/**
 * StartApp state: the interstitial with its listener, and the loaded native ads.
 */
class StartAppManager(val context: Context) {
    var startAppAd: StartAppAd? = null
    var listener: InterstitialListener? = null
    var startAppNativeAd: StartAppNativeAd? = null
    var nativeAdDetailsList: ArrayList<NativeAdDetails>? = null

    /**
     * Shows the loaded interstitial; [callback] runs once it is hidden, or at once when none is
     * ready. The close also reaches [listener].
     */
    fun showInterstitial(callback: () -> Unit) {
        val ad = startAppAd
        if (ad == null || !ad.isReady) {
            callback()
            return
        }
        ad.showAd(StartAppDisplayListener(this, callback))
    }
}
