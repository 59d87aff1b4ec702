/*
 * Creates a Google Mobile Ads interstitial for the given ad unit, starts loading it at once, and
 * requests a fresh ad each time the shown one is closed.
 */
package ads.ui;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdHolder {

    public InterstitialAd interstitial;

    public InterstitialAdHolder(Context context, String idd, final int level) {
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(idd);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A shown interstitial cannot be shown again, so closing it starts the next load.
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial.loadAd(adRequest);
            }
        });
    }
}
