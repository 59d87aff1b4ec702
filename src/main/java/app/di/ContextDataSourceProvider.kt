package app.di

import android.content.Context
import app.data.prefs.PreferencesManager
import p.b.a.a.a

class ContextDataSourceProvider: (p.b.c.n.a, p.b.c.k.a) -> PreferencesManager {
    override fun invoke(s: p.b.c.n.a, p: p.b.c.k.a): PreferencesManager {
        // Any failure to resolve Context becomes one error that points to the androidContext()
        // setup.
        val context = try {
            s.b<Context>(Context::class, null, null)
        } catch (exception: Exception) {
            throw a("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
        }
        return PreferencesManager(context = context)
    }
    companion object {
        val instance = ContextDataSourceProvider()
    }
}
