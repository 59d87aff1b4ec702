package app.di

import app.data.dao.PhotoDao
import jp.LorveNor.Uma_Musume.data.db.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PhotoDaoProvider: (Scope, ParametersHolder) -> PhotoDao {
    /**
     * Takes the PhotoDao from getPhotoDao() of the one shared AppDatabase.
     */
    override fun invoke(s: Scope, p: ParametersHolder): PhotoDao = s.get<AppDatabase>(AppDatabase::class, null, null).getPhotoDao()
    companion object {
        val instance = PhotoDaoProvider()
    }
}
