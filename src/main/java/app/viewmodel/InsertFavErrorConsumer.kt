package app.viewmodel

import k.a.u.b

object InsertFavErrorConsumer : b<Throwable> {
    /**
     * The error goes only to s.a.a.d.c; no LiveData receives it.
     */
    override fun a(e: Throwable) {
        s.a.a.d.c(e)
    }
}
