package app.viewmodel

import app.data.model.Photo
import k.a.u.b

object EmptyConsumer : b<List<Photo>> {
    /**
     * The list is discarded. Only the error consumer paired with it acts.
     */
    override fun a(data: List<Photo>) {}
}
