package app.ads.providers

import android.content.Context
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.ump.ConsentInformation

/**
 * AdMob state: the interstitial in use, the loaded native ads and the consent request.
 */
class AdmobManager(val context: Context) {
    var interstitialAd: InterstitialAd? = null
    val nativeAds: MutableList<UnifiedNativeAd> = ArrayList()
    var consentInfo: ConsentInformation? = null
    var consentInformation: ConsentInformation? by ::consentInfo
    /** Runs when the consent information is updated. */
    var consentCallback: (() -> Unit)? = null
    /** Runs when the consent update fails. */
    var exitCallback: (() -> Unit)? = null
}
