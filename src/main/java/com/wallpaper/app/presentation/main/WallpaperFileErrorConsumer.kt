/*
 * Logs a failed copy of the wallpaper source file through Timber, and does nothing else.
 */
package com.wallpaper.app.presentation.main

import io.reactivex.functions.Consumer
import timber.log.Timber

object WallpaperFileErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e)
    }
}
