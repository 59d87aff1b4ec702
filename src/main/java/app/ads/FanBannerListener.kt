/*
 * Logs a banner error only when a Timber tree is planted, then loads the banner from the provider
 * after FAN into the same layout.
 */
package app.ads

import androidx.appcompat.widget.LinearLayoutCompat
import timber.log.Timber

internal class FanBannerListener(private val adLayout: LinearLayoutCompat): BannerErrorListener {
    override fun onError(msg: String) {
        if (Timber.treeCount() > 0) Timber.d(msg)

            AdManager.loadAd2(
                AdType.BANNER,
                "FAN",
                adLayout
            )
    }
}
