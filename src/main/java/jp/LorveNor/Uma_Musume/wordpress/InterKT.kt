/*
 * Throttles interstitial ads with a call counter. The counter and the ad objects are statics held
 * on WordPressFragment. AdConfig.configVersion selects the provider: "1" is AdMob, "2" is Facebook
 * and "3" is StartApp. Any other value does nothing and leaves the counter unchanged.
 */
package jp.LorveNor.Uma_Musume.wordpress

import app.ads.AdManager
import app.config.AdConfig
import com.google.android.gms.ads.AdRequest

class InterKT {

    /**
     * With INTERVAL 3 and the counter at 0, three calls raise it to 3 and the fourth attempts an
     * ad and resets it. That gives one attempt per INTERVAL+1 calls.
     */
    fun Interads(){
        if (AdConfig.configVersion == "1"){
            if (WordPressFragment.counter >= WordPressFragment.INTERVAL) {
                if (WordPressFragment.mInterstitialAd.isLoaded()) {
                    WordPressFragment.mInterstitialAd.show()
                    // Starts loading the next ad right after showing one, so an ad is ready by the
                    // next interval.
                    WordPressFragment.mInterstitialAd.loadAd(
                        AdRequest.Builder()
                            .addKeyword("insurance")
                            .addKeyword("loans")
                            .addKeyword("trading")
                            .addKeyword("credit")
                            .addKeyword("claim")
                            .build()
                    )
                } else {
                    // Nothing is shown when the ad is not ready; this interval only starts a load,
                    // and the counter is still reset below.
                    WordPressFragment.mInterstitialAd.loadAd(
                        AdRequest.Builder()
                            .addKeyword("insurance")
                            .addKeyword("loans")
                            .addKeyword("trading")
                            .addKeyword("credit")
                            .addKeyword("claim")
                            .build()
                    )
                }
                // Reset to 0, so the next ad attempt comes after INTERVAL more calls.
                WordPressFragment.counter = 0
            } else {
                WordPressFragment.counter++
            }

        }
        else if (AdConfig.configVersion == "2"){
            if (WordPressFragment.counter >= WordPressFragment.INTERVAL) {
                if (WordPressFragment.interstitialAdfb!=null) {
                    if (WordPressFragment.interstitialAdfb!!.isAdLoaded) {
                        WordPressFragment.interstitialAdfb!!.show()
                    }
                    else {
                        WordPressFragment.interstitialAdfb!!.loadAd()
                    }
                } else {
                    WordPressFragment.interstitialAdfb!!.loadAd()
                }
                WordPressFragment.counter = 0
            } else {
                WordPressFragment.counter++
            }
        }
        else if (AdConfig.configVersion == "3"){
            if (WordPressFragment.counter >= WordPressFragment.INTERVAL) {
                // StartApp handles loading itself; the empty callback ignores the result.
                AdManager.startAppManager.showInterstitial { }
                WordPressFragment.counter = 0
            } else {
                WordPressFragment.counter++
            }

        }
    }
}
