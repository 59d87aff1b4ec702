/*
 * Logs a banner error only when a Timber tree is planted, then loads the banner from the provider
 * after STARTAPP into the same layout.
 */
package app.ads

import androidx.appcompat.widget.LinearLayoutCompat
import timber.log.Timber

internal class StartAppBannerListener(private val adLayout: LinearLayoutCompat): BannerErrorListener {
    override fun onError(msg: String) {
        if (Timber.treeCount() > 0) Timber.d(msg)

            AdManager.loadAd2(
                AdType.BANNER,
                "STARTAPP",
                adLayout
            )
    }
}
