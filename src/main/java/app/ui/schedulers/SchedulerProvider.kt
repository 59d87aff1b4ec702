/*
 * Abstracts the two RxJava schedulers callers need: main thread and IO.
 */
package app.ui.schedulers

import io.reactivex.Scheduler

interface SchedulerProvider {
    fun mainThread(): Scheduler
    fun io(): Scheduler
}
