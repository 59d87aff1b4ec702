package com.wallpaper.app.presentation.main

import androidx.viewpager2.widget.ViewPager2
import jp.LorveNor.Uma_Musume.presentation.main.PhotoViewActivity

/**
 * The selected page's photo becomes the one the actions use, and its favorite state is looked up.
 */
class PageChangeListener(
    private val owner: PhotoViewActivity
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val photo = owner.photos[position]
        owner.photo = photo
        owner.loadPhoto(photo.id)
    }
}
