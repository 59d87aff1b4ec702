/*
 * On error, logs only if a Timber tree exists and falls back past FAN; on close, forwards to
 * AdManager.interstitialListener when it is set.
 */
package app.ads

import timber.log.Timber

internal class FanInterstitialListener: InterstitialListener {
    override fun onError(msg: String) {
        if (Timber.treeCount() > 0) Timber.d(msg)

            AdManager.loadAd2(
                AdType.INTER,
                "FAN"
            )
    }

    override fun onClosed() {
        AdManager.interstitialListener?.onClosed()
    }
}
