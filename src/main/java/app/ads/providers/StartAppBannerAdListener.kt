package app.ads.providers

import android.view.View
import app.ads.BannerErrorListener
import com.startapp.sdk.ads.banner.BannerListener

/**
 * The StartApp banner is already in the layout; a failure goes to [listener].
 */
class StartAppBannerAdListener(private val listener: BannerErrorListener) : BannerListener {
    override fun onReceiveAd(banner: View) {}

    override fun onFailedToReceiveAd(banner: View) {
        listener.onError("StartApp banner failed to load")
    }

    override fun onClick(banner: View) {}
}
