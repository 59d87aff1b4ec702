/*
 * Ignores the message and retries the native ad with the provider that follows ADMOB.
 */
package app.ads

import android.content.Context

internal class AdmobNativeErrorHandler(private val context: Context): (String) -> Unit {
    override fun invoke(errorMsg: String) {
        AdManager.loadAd2(AdType.NATIVE, "ADMOB", context = context)
    }

}
