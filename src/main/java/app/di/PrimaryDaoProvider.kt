package app.di

import app.data.dao.PhotoDao
import jp.LorveNor.Uma_Musume.data.db.AppDatabase

class PrimaryDaoProvider: (p.b.c.n.a, p.b.c.k.a) -> PhotoDao {
    /**
     * Takes the PhotoDao from n() of the one shared AppDatabase.
     */
    override fun invoke(s: p.b.c.n.a, p: p.b.c.k.a): PhotoDao = s.b<AppDatabase>(AppDatabase::class, null, null).n()
    companion object {
        val instance = PrimaryDaoProvider()
    }
}
