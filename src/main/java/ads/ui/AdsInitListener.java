/*
 * Receives the Audience Network initialization result and writes its message to the debug log
 * under the FBAudienceNetwork tag.
 */
package ads.ui;

import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

public class AdsInitListener implements AudienceNetworkAds.InitListener {

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        Log.d("FBAudienceNetwork", initResult.getMessage());
    }
}
