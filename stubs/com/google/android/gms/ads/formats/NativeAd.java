// Stand-in for Google Mobile Ads' formats.NativeAd: its Image (a = getDrawable, as callers name it).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable a();
    }
}
