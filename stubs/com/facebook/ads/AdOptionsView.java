// Stand-in for Audience Network's AdOptionsView (the AdChoices mark: a small "i").
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout layout) {
        super(context);
        TextView mark = new TextView(context);
        mark.setText("i");
        addView(mark);
    }
}
