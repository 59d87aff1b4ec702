/*
 * Supplies RxJava's Android main-thread scheduler and its shared IO scheduler through
 * SchedulerProvider, so callers pick threads without naming these classes.
 */
package app.ui.schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Scheduler provider for Android.
 */
class AndroidSchedulerProvider : SchedulerProvider {
    override fun mainThread(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    override fun io(): Scheduler {
        return Schedulers.io()
    }
}
