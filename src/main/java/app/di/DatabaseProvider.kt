package app.di

import android.app.Application
import jp.LorveNor.Uma_Musume.data.db.AppDatabase
import p.b.a.a.a

class DatabaseProvider: (p.b.c.n.a, p.b.c.k.a) -> AppDatabase {
    override fun invoke(s: p.b.c.n.a, p: p.b.c.k.a): AppDatabase {
        // Needs the Application, not just a Context. Any lookup failure becomes the same setup
        // error.
        val application = try {
            s.b<Application>(Application::class, null, null)
        } catch (exception: Exception) {
            throw a("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
        }
        // The database file is named "app-database"; renaming it opens a separate, empty database.
        val builder = i.u.a.f(
                application,
                AppDatabase::class.java,
                "app-database"
        )
        builder.i_3 = false
        builder.j = true
        return builder.b()
    }
    companion object {
        val instance = DatabaseProvider()
    }
}
