package jp.LorveNor.Uma_Musume.data.db

import androidx.room.RoomDatabase
import app.data.dao.FavoriteDao
import app.data.dao.PhotoDao

/** The app's Room database (file "app-database"): the photo cache and the favorites. */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getPhotoDao(): PhotoDao

    abstract fun getFavoriteDao(): FavoriteDao

    override fun clearAllTables() = performClear(false, "photo", "favorite")
}
