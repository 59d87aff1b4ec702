/*
 * Koin definition function that builds the Room AppDatabase stored in the file app-database. It
 * resolves the Application from the scope and fails with MissingAndroidContextException when that
 * cannot be done.
 */
package app.di

import android.app.Application
import jp.LorveNor.Uma_Musume.data.db.AppDatabase
import androidx.room.Room
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DatabaseProvider: (Scope, ParametersHolder) -> AppDatabase {
    override fun invoke(s: Scope, p: ParametersHolder): AppDatabase {
        val application = try {
            s.get<Application>(Application::class, null, null)
        } catch (exception: Exception) {
            throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
        }
        val builder = Room.databaseBuilder(
                application,
                AppDatabase::class.java,
                "app-database"
        )
        // When the schema version changes and no migration is defined, Room drops and recreates
        // the tables, so stored data is lost.
        builder.fallbackToDestructiveMigration()
        return builder.build()
    }
    companion object {
        val instance = DatabaseProvider()
    }
}
