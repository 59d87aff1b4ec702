package app.gallery.core.presentation.base

import android.app.ProgressDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdConfig
import app.ads.AdManager
import app.ads.InterstitialCallback

/**
 * Base of the gallery screens: sets the layout from [getLayoutId], shows a loading dialog, and
 * runs an action after an interstitial ([dispatch]).
 */
abstract class BaseActivity : AppCompatActivity() {
    private var loadingDialog: ProgressDialog? = null

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
    }

    fun showLoading(message: String) {
        hideLoading()
        loadingDialog = ProgressDialog.show(this, null, message, true, false)
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Shows the first loaded interstitial in AdConfig.providers order; [callback] is told when it
     * closes, or at once when none is loaded.
     */
    fun dispatch(callback: InterstitialCallback) {
        AdManager.interstitialListener = DismissOnce(callback)
        for (provider in AdConfig.providers) {
            when (provider) {
                "ADMOB" -> AdManager.admobManager.interstitialAd?.takeIf { it.isLoaded }?.let {
                    it.show()
                    return
                }
                "FAN" -> AdManager.fanManager.interstitialAd?.takeIf { it.isAdLoaded }?.let {
                    it.show()
                    return
                }
                "STARTAPP" -> AdManager.startAppManager.startAppAd?.takeIf { it.isReady }?.let {
                    AdManager.startAppManager.showInterstitial(NoAction)
                    return
                }
            }
        }
        AdManager.interstitialListener = null
        callback.onDismissed()
    }

    override fun onDestroy() {
        hideLoading()
        super.onDestroy()
    }

    /** Passes the first close on to [callback] and then stops listening. */
    private class DismissOnce(private val callback: InterstitialCallback) : InterstitialCallback {
        override fun onDismissed() {
            if (AdManager.interstitialListener === this) AdManager.interstitialListener = null
            callback.onDismissed()
        }
    }

    private object NoAction : () -> Unit {
        override fun invoke() {}
    }
}
