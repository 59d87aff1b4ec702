/*
 * Loads one pager photo into the page's image view through Glide, which is tied to this fragment.
 */
package com.wallpaper.app.presentation.main.photo

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import app.data.model.Photo
import com.bumptech.glide.Glide
import jp.LorveNor.Uma_Musume.R

/**
 * One page of the photo pager: shows the photo passed as the "photo" argument.
 */
class PhotoFragment : Fragment(R.layout.fragment_photo) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a "photo" argument the page keeps its layout as inflated and loads nothing.
        val photo = requireArguments().getParcelable<Photo>("photo") ?: return
        // A URL containing ".gif" gets the GIF placeholder, and every other URL gets the image
        // one.
        Glide.with(this)
            .load(photo.url)
            .placeholder(if (photo.url.contains(".gif")) R.drawable.placeholder_gif else R.drawable.placeholder_image)
            .into(view.findViewById<AppCompatImageView>(R.id.imgPhoto))
    }
}
