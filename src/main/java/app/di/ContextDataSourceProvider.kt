/*
 * Koin definition function that builds PreferencesManager from the Context resolved in the scope.
 */
package app.di

import android.content.Context
import app.data.prefs.PreferencesManager
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextDataSourceProvider: (Scope, ParametersHolder) -> PreferencesManager {
    override fun invoke(s: Scope, p: ParametersHolder): PreferencesManager {
        // Any failure to resolve Context is rethrown as MissingAndroidContextException, which
        // points to androidContext() in the Koin setup; the original exception is dropped.
        val context = try {
            s.get<Context>(Context::class, null, null)
        } catch (exception: Exception) {
            throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
        }
        return PreferencesManager(context = context)
    }
    companion object {
        val instance = ContextDataSourceProvider()
    }
}
