/*
 * Handles an Audience Network banner load: it either puts the view into the slot or passes on the
 * SDK's error text.
 */
package app.ads.providers

import androidx.appcompat.widget.LinearLayoutCompat
import app.ads.BannerErrorListener
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdView

/**
 * A loaded Audience Network banner replaces the layout's content; a failure goes to [listener].
 */
class FanBannerAdListener(
    private val listener: BannerErrorListener,
    private val adLayout: LinearLayoutCompat,
    private val adView: AdView
) : AdListener {
    override fun onError(ad: Ad, adError: AdError) {
        listener.onError(adError.errorMessage)
    }

    /**
     * Clearing first keeps one banner in the layout, dropping whatever an earlier load placed
     * there.
     */
    override fun onAdLoaded(ad: Ad) {
        adLayout.removeAllViews()
        adLayout.addView(adView)
    }

    /**
     * Clicks and impressions need no handling.
     */
    override fun onAdClicked(ad: Ad) {}

    override fun onLoggingImpression(ad: Ad) {}
}
