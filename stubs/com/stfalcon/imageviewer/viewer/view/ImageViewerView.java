// Stand-in for StfalconImageViewer's ImageViewerView (com.github.stfalcon-studio:StfalconImageViewer,
// not served), with the member names unnamed.TouchHandler uses: m_3 the images pager, u whether the
// overlay was clicked, t whether the last tap was a double tap, f() whether the image is scaled,
// b(...) the single-tap handler (a tap outside the overlay clicks the viewer).
package com.stfalcon.imageviewer.viewer.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.stfalcon.imageviewer.common.pager.MultiTouchViewPager;

public class ImageViewerView extends FrameLayout {
    public final MultiTouchViewPager m_3;
    public boolean u;
    public boolean t;

    public ImageViewerView(Context context) {
        super(context);
        m_3 = new MultiTouchViewPager(context);
        addView(m_3);
    }

    public boolean f() {
        return m_3.getScaleX() > 1f;
    }

    public static void b(ImageViewerView view, MotionEvent event, boolean overlayClicked) {
        if (!overlayClicked) {
            view.performClick();
        }
    }
}
