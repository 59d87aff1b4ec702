package app.di

import app.viewmodel.PhotoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds PhotoViewModel. The repository and scheduler provider must both be
 * resolvable in the scope.
 */
val PhotoViewModelDefinition : (Scope, ParametersHolder) -> PhotoViewModel = {
        scope, _ -> PhotoViewModel(
    photoRepository = scope.get(),
    schedulerProvider = scope.get()
)
}
