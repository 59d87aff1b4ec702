// Stand-in for StfalconImageViewer's MultiTouchViewPager (com.github.stfalcon-studio:StfalconImageViewer,
// not served): a ViewPager whose field d0 (isIdle) is true while no page scroll is in progress.
package com.stfalcon.imageviewer.common.pager;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public class MultiTouchViewPager extends ViewPager {
    public boolean d0 = true;

    public MultiTouchViewPager(Context context) {
        super(context);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                d0 = state == SCROLL_STATE_IDLE;
            }
        });
    }
}
