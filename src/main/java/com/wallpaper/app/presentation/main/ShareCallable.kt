package com.wallpaper.app.presentation.main

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.util.concurrent.Callable

/**
 * Copies the downloaded photo into the cache folder the app's FileProvider serves and returns its
 * content Uri, which other apps may read.
 */
class ShareCallable(
    private val context: Context,
    private val file: File
) : Callable<Uri> {
    override fun call(): Uri {
        val shared = file.copyTo(File(File(context.cacheDir, "shared"), "photo.${imageExtension(file)}"), true)
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", shared)
    }
}
