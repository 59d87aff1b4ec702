/*
 * Storage for photo rows: the InsertableDao inserts, plus a count and a row stream for each album.
 */
package app.data.dao

import app.data.entity.PhotoEntity
import io.reactivex.Flowable
import io.reactivex.Single

interface PhotoDao : InsertableDao<PhotoEntity> {
    fun countByAlbum(album: String): Single<Int>

    fun findByAlbum(album: String): Flowable<List<PhotoEntity>>
}
