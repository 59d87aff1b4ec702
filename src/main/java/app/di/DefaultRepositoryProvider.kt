package app.di

import app.ui.schedulers.AndroidSchedulerProvider
import app.ui.schedulers.SchedulerProvider

class DefaultRepositoryProvider: (p.b.c.n.a, p.b.c.k.a) -> SchedulerProvider {
    /**
     * Despite the class name, supplies AndroidSchedulerProvider as the SchedulerProvider.
     */
    override fun invoke(s: p.b.c.n.a, p: p.b.c.k.a): SchedulerProvider = AndroidSchedulerProvider()
    companion object {
        val instance = DefaultRepositoryProvider()
    }
}
