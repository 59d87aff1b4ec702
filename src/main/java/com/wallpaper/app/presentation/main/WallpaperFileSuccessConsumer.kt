package com.wallpaper.app.presentation.main

import android.app.Activity
import android.net.Uri
import com.yalantis.ucrop.UCrop
import io.reactivex.functions.Consumer
import java.io.File

/**
 * Opens the crop screen; its result (UCrop.REQUEST_CROP) comes back to the activity's
 * onActivityResult. Runs on the io thread, so it moves to the main thread.
 */
class WallpaperFileSuccessConsumer(
    private val activity: Activity
) : Consumer<Uri> {
    override fun accept(source: Uri) {
        val destination = Uri.fromFile(File(activity.cacheDir, "wallpaper_cropped.jpg"))
        activity.runOnUiThread {
            UCrop.of(source, destination).start(activity)
        }
    }
}
