/*
 * Koin definition lambda building PhotoRepositoryImpl as the PhotoRepository from the scope's
 * ApiService, PhotoDao and FavoriteDao, ignoring parameters.
 */
package app.di

import app.data.repository.PhotoRepositoryImpl
import app.domain.repository.PhotoRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PhotoRepositoryDefinition: (Scope, ParametersHolder) -> PhotoRepository = {
        scope, _ -> PhotoRepositoryImpl(
    apiService = scope.get(),
    photoDao = scope.get(),
    favoriteDao = scope.get()
)
}
