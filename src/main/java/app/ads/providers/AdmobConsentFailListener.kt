package app.ads.providers

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import timber.log.Timber

/**
 * The consent update failed: logged, and the exit callback runs.
 */
class AdmobConsentFailListener(private val admobManager: AdmobManager) :
    ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) {
        Timber.w(error.message)
        admobManager.exitCallback?.invoke()
    }
}
