package app.domain.repository

import app.domain.model.Photo
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Photos of the albums (photo API pages stored in Room) and the favorites. Callers use the short
 * names (getAlbum, getPhotoCount, ...), which lead to the methods PhotoRepositoryImpl writes.
 */
interface PhotoRepository {
    fun getPhoto(username: String, album: String): Observable<List<Photo>>
    fun getPhotosByAlbum(album: String): Flowable<List<Photo>>
    fun countPhotosByAlbum(album: String): Single<Int>
    fun getFavoriteById(photoId: String): Single<List<Photo>>
    fun addFavorite(photo: Photo): Completable
    fun removeFavorite(photo: Photo): Completable
    fun getAllFavorites(): Flowable<List<Photo>>

    fun getAlbum(album: String) = getPhotosByAlbum(album)
    fun getPhotoCount(album: String) = countPhotosByAlbum(album)
    fun findFavorites(photoId: String) = getFavoriteById(photoId)
    fun insertFavorite(photo: Photo) = addFavorite(photo)
    fun deleteFavorite(photo: Photo) = removeFavorite(photo)
}
