package com.wallpaper.app.presentation.main

import android.content.Context
import android.net.Uri
import java.io.File
import java.util.concurrent.Callable

/**
 * Copies the downloaded photo out of Glide's cache, where it may be evicted, and returns it as the
 * crop's source.
 */
class WallpaperFileCallable(
    private val context: Context,
    private val file: File
) : Callable<Uri> {
    override fun call(): Uri =
        Uri.fromFile(file.copyTo(File(context.cacheDir, "wallpaper_source"), true))
}
