// Stand-in for the StartApp SDK's NativeAdDetails: a plain text ad (no images to fetch).
package com.startapp.sdk.ads.nativead;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Here all but the title is fixed, with no image URLs, and registering views only stores them
 * without click tracking.
 */
public class NativeAdDetails {
    private final String title;
    private View view;
    private final List<View> clickableViews = new ArrayList<>();

    public NativeAdDetails(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return "A plain ad of the stand-in SDK.";
    }

    public String getImageUrl() {
        return null;
    }

    public String getSecondaryImageUrl() {
        return null;
    }

    public float getRating() {
        return 4f;
    }

    public boolean isApp() {
        return true;
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
        this.view = view;
        this.clickableViews.clear();
        this.clickableViews.addAll(clickableViews);
    }

    @Override
    public String toString() {
        return "NativeAdDetails(" + title + ")";
    }
}
