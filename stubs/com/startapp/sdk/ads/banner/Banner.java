// Stand-in for the StartApp SDK's Banner: loads itself when made; shows a plain ad when loaded and
// hides itself when not.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.startapp.sdk.adsbase.StartAppSDK;

/**
 * The ad here is a local text view, not one fetched from StartApp's servers.
 */
public class Banner extends FrameLayout {
    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, BannerListener listener) {
        super(context);
        StartAppSDK.load(() -> {
            TextView ad = new TextView(context);
            ad.setText("StartApp ad");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            setVisibility(VISIBLE);
            if (listener != null) listener.onReceiveAd(this);
        }, message -> {
            setVisibility(GONE);
            if (listener != null) listener.onFailedToReceiveAd(this);
        });
    }
}
