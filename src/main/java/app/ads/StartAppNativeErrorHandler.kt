/*
 * Ignores the message and retries the native ad with the provider that follows STARTAPP.
 */
package app.ads

import android.content.Context

internal class StartAppNativeErrorHandler(private val context: Context): (String) -> Unit {
    override fun invoke(errorMsg: String) {
        AdManager.loadAd2(AdType.NATIVE, "STARTAPP", context = context)
    }

}
