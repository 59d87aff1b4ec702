/*
 * A single shared callback that the Mobile Ads SDK calls when initialisation ends; the status it
 * receives is not read.
 */
package app.ads

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import timber.log.Timber

/**
 * Mobile Ads initialisation callback: only logs.
 */
object AdsInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        Timber.d("Mobile Ads initialized")
    }
}
