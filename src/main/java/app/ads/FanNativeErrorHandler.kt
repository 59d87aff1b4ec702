/*
 * Ignores the message and retries the native ad with the provider that follows FAN.
 */
package app.ads

import android.content.Context

internal class FanNativeErrorHandler(private val context: Context): (String) -> Unit {
    override fun invoke(errorMsg: String) {
        AdManager.loadAd2(AdType.NATIVE, "FAN", context = context)
    }

}
