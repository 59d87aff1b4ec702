/*
 * Koin definition lambda building AdsViewModel from a scope-resolved AdsJsonRepository and
 * scheduler provider.
 */
package app.di

import app.viewmodel.AdsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AdsViewModelDefinition : (Scope, ParametersHolder) -> AdsViewModel = {
        scope, _ -> AdsViewModel(
    adsJsonRepository = scope.get(),
    schedulerProvider = scope.get()
)
}
