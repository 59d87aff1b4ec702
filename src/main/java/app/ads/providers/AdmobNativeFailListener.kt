package app.ads.providers

import com.google.android.gms.ads.AdListener

/**
 * A failed AdMob native request goes to [listener].
 */
class AdmobNativeFailListener(private val listener: (String) -> Unit) : AdListener() {
    override fun onAdFailedToLoad(errorCode: Int) {
        listener("AdMob native ad failed to load: $errorCode")
    }
}
