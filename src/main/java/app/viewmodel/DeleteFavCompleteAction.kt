package app.viewmodel

import io.reactivex.functions.Action
import timber.log.Timber

class DeleteFavCompleteAction(
    private val onComplete: () -> Unit
) : Action {
    override fun run() {
        // The message is built only when a Timber tree is planted. onComplete runs either way.
        if (Timber.treeCount() > 0) {
            Timber.d("delete fav success")
        }
        onComplete.invoke()
    }
}
