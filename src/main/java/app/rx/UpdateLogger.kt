/*
 * Logs a fixed debug message through Timber, ignoring the list's contents.
 */
package app.rx

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object UpdateLogger : Consumer<List<*>> {
    override fun accept(photos: List<*>) {
        Timber.d("Photo updated")
    }
}
