package app.gallery.core.presentation.main

import android.app.Activity
import android.content.Intent
import app.data.model.Photo
import jp.LorveNor.Uma_Musume.presentation.main.PhotoViewActivity

/**
 * Opens the photo view on the tapped photo, with its album for the pager.
 */
class PhotoClickListener(
    private val activity: Activity
) : (Photo) -> Unit {
    override fun invoke(photo: Photo) {
        activity.startActivity(
            Intent(activity, PhotoViewActivity::class.java)
                .putExtra("photo", photo)
                .putExtra("album", photo.album)
        )
    }
}
