package app.di

import app.data.dao.FavoriteDao
import jp.LorveNor.Uma_Musume.data.db.AppDatabase

class SecondaryDaoProvider: (p.b.c.n.a, p.b.c.k.a) -> FavoriteDao {

    /**
     * Takes the FavoriteDao from m() of the same shared AppDatabase.
     */
    override fun invoke(s: p.b.c.n.a, p: p.b.c.k.a): FavoriteDao = s.b<AppDatabase>(AppDatabase::class, null, null).m()

    companion object {
        val instance = SecondaryDaoProvider()
    }

}
