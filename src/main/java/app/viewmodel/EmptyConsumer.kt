/*
 * Ignores each emitted photo list; loadPhotos subscribes with it.
 */
package app.viewmodel

import app.data.model.Photo
import io.reactivex.functions.Consumer

object EmptyConsumer : Consumer<List<Photo>> {
    override fun accept(data: List<Photo>) {}
}
