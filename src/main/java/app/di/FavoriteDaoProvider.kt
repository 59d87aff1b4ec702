/*
 * Koin definition that hands out the favorites DAO of the database resolved from the scope, with
 * no qualifier or parameters.
 */
package app.di

import app.data.dao.FavoriteDao
import jp.LorveNor.Uma_Musume.data.db.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FavoriteDaoProvider: (Scope, ParametersHolder) -> FavoriteDao {

    /**
     * Takes the FavoriteDao from getFavoriteDao() of the same shared AppDatabase.
     */
    override fun invoke(s: Scope, p: ParametersHolder): FavoriteDao = s.get<AppDatabase>(AppDatabase::class, null, null).getFavoriteDao()

    companion object {
        // One shared instance serves as the definition function.
        val instance = FavoriteDaoProvider()
    }

}
