package app.ads.providers

import androidx.appcompat.widget.LinearLayoutCompat
import app.ads.BannerErrorListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView

/**
 * A loaded AdMob banner replaces the layout's content; a failure goes to [listener].
 */
class AdmobBannerAdListener(
    private val adLayout: LinearLayoutCompat,
    private val adView: AdView,
    private val listener: BannerErrorListener
) : AdListener() {
    override fun onAdLoaded() {
        adLayout.removeAllViews()
        adLayout.addView(adView)
    }

    override fun onAdFailedToLoad(errorCode: Int) {
        listener.onError("AdMob banner failed to load: $errorCode")
    }
}
