/*
 * Storage for favorite rows: the InsertableDao inserts, plus lookup and delete by photo id and a
 * stream of all rows.
 */
package app.data.dao

import app.data.entity.FavoriteEntity
import io.reactivex.Flowable
import io.reactivex.Single

interface FavoriteDao : InsertableDao<FavoriteEntity> {
    fun findById(photoId: String): Single<List<FavoriteEntity>>

    fun deleteById(photoId: String)

    fun findAll(): Flowable<List<FavoriteEntity>>
}
