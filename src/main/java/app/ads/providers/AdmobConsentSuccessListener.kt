package app.ads.providers

import android.app.Activity
import com.google.android.ump.ConsentInformation

/**
 * The consent information is up to date: the consent callback runs.
 */
class AdmobConsentSuccessListener(
    private val admobManager: AdmobManager,
    private val activity: Activity
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        admobManager.consentCallback?.invoke()
    }
}
