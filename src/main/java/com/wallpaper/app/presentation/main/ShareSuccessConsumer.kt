package com.wallpaper.app.presentation.main

import android.content.Intent
import android.net.Uri
import app.gallery.core.presentation.base.BaseActivity
import io.reactivex.functions.Consumer
import jp.LorveNor.Uma_Musume.R

/**
 * Runs on the io thread (the share chain has no observeOn), so it moves to the main thread.
 */
class ShareSuccessConsumer(
    private val activity: BaseActivity
) : Consumer<Uri> {
    override fun accept(uri: Uri) {
        activity.runOnUiThread {
            activity.hideLoading()
            val send = Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_photo)))
        }
    }
}
