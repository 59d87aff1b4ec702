package app.viewmodel

import k.a.u.a

class InsertFavCompleteAction(
    private val onComplete: () -> Unit
) : a {
    override fun run() {
        // The message is built only when s.a.a.b() is positive. onComplete runs either way.
        if (s.a.a.b() > 0) {
            s.a.a.d.a(null, "insert to fav success")
        }
        onComplete.invoke()
    }
}
