/*
 * Logs a failed photo save through Timber; this is its only action.
 */
package com.wallpaper.app.presentation.main

import io.reactivex.functions.Consumer
import timber.log.Timber

object SavePhotoErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e)
    }
}
