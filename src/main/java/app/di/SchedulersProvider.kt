/*
 * Koin definition that supplies the Android scheduler provider; its parameters are ignored.
 */
package app.di

import app.ui.schedulers.AndroidSchedulerProvider
import app.ui.schedulers.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SchedulersProvider: (Scope, ParametersHolder) -> SchedulerProvider {
    /**
     * Supplies AndroidSchedulerProvider as the SchedulerProvider.
     */
    override fun invoke(s: Scope, p: ParametersHolder): SchedulerProvider = AndroidSchedulerProvider()
    companion object {
        // A new AndroidSchedulerProvider is made on each call, while this object itself is reused.
        val instance = SchedulersProvider()
    }
}
