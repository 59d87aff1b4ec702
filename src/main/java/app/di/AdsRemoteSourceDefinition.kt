/*
 * Koin definition lambda that builds the AdsJsonRepository as an AdsRemoteDataSource, resolving
 * ApiService from the scope and ignoring parameters.
 */
package app.di

import app.data.repository.AdsRemoteDataSource
import app.domain.repository.AdsJsonRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AdsRemoteSourceDefinition : (Scope, ParametersHolder) -> AdsJsonRepository = {
        scope, _ -> AdsRemoteDataSource(
    apiService = scope.get()
)
}
