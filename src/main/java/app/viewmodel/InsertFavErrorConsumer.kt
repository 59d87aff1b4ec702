package app.viewmodel

import io.reactivex.functions.Consumer
import timber.log.Timber

object InsertFavErrorConsumer : Consumer<Throwable> {
    /**
     * The error goes only to Timber.e; no LiveData receives it.
     */
    override fun accept(e: Throwable) {
        Timber.e(e)
    }
}
