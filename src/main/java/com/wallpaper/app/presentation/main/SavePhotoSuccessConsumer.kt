/*
 * Ends a successful photo save. It hides the activity's loading indicator and shows a long toast.
 */
package com.wallpaper.app.presentation.main

import android.widget.Toast
import app.gallery.core.presentation.base.BaseActivity
import io.reactivex.functions.Consumer
import jp.LorveNor.Uma_Musume.R
import java.io.File

class SavePhotoSuccessConsumer(
    private val activity: BaseActivity
) : Consumer<File> {
    override fun accept(saved: File) {
        activity.hideLoading()
        // saved.parent is the folder path that fills the photo_saved string, so the user sees
        // where the file went.
        Toast.makeText(activity, activity.getString(R.string.photo_saved, saved.parent), Toast.LENGTH_LONG).show()
    }
}
