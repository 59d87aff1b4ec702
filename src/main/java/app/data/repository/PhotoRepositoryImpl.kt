/*
 * Links the remote API to the local photo and favorite tables, turning responses and rows into the
 * Photo model. getPhoto fetches a board's pins and caches each non-empty result in PhotoDao, and
 * getPhotosByAlbum and countPhotosByAlbum read that cache back. Favorites are written and read
 * only through FavoriteDao, keyed by photo id. Every write and every album lookup normalizes the
 * album the same way, so lookups match the stored rows.
 */
package app.data.repository

import app.data.dao.FavoriteDao
import app.data.dao.PhotoDao
import app.data.entity.FavoriteEntity
import app.data.entity.PhotoEntity
import app.domain.model.Photo
import app.domain.repository.PhotoRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import jp.LorveNor.Uma_Musume.data.remote.service.ApiService

class PhotoRepositoryImpl(
    private val apiService: ApiService,
    private val photoDao: PhotoDao, private val favoriteDao:FavoriteDao
) : PhotoRepository {
    /**
     * Sends the album with spaces turned into hyphens, so "Season 2 Art" goes out as
     * "Season-2-Art". Each pin's created field is the board description, so every Photo in one
     * response shares it. The emitted Photos keep the album exactly as it was passed in; only the
     * cached rows get the normalized form.
     */
    override fun getPhoto(username: String, album: String): Observable<List<Photo>> =
        apiService.getPhoto(username, album.replace(" ", "-")).map { response ->
            response.data.pins.map {
                // A pin with an embed uses its src for both URLs. Otherwise the 564x image path is
                // rewritten, so ".../564x/a.jpg" becomes ".../1200x/a.jpg" for the full image and
                // ".../474x/a.jpg" for the thumbnail.
                Photo(
                    photoId = it.id,
                    album = album,
                    created = response.data.board.description,
                    imageUrl = if (it.embed == null) it.images.x564.url.replace("564x", "1200x") else it.embed.src,
                    imageThumbUrl = if (it.embed == null) it.images.x564.url.replace("564x", "474x") else it.embed.src,
                )
            }
        }.doOnNext { photoResult ->
            if (photoResult.isNotEmpty()) {
                // Runs as a side effect before the subscriber sees the list, and an empty result
                // skips the write. Each album has its digits removed before its spaces are
                // hyphenated, so "Season 2 Art" is stored as "Season--Art" rather than the
                // "Season-2-Art" that was requested.
                photoDao.insertAll(
                    photoResult.map { photo ->
                        PhotoEntity(
                            id = 0,
                            photoId = photo.photoId,
                            album = photo.album.replace("\\d".toRegex(), "").replace(" ", "-"),
                            created = photo.created,
                            imageUrl = photo.imageUrl,
                            imageThumbUrl = photo.imageThumbUrl,
                        )
                    },
                )
            }
        }

    /**
     * The album is normalized as the stored rows are: digits dropped, spaces hyphenated.
     */
    override fun getPhotosByAlbum(album: String): Flowable<List<Photo>> = photoDao
        .findByAlbum(album.replace("\\d".toRegex(), "").replace(" ", "-"))
        .map { photosEntities ->
            photosEntities.map { entity ->
                Photo(
                    photoId = entity.photoId,
                    album = entity.album,
                    created = entity.created,
                    imageUrl = entity.imageUrl,
                    imageThumbUrl = entity.imageThumbUrl,
                )
            }
        }

    /**
     * The album is normalized as the stored rows are.
     */
    override fun countPhotosByAlbum(album: String): Single<Int> = photoDao.countByAlbum(album.replace("\\d".toRegex(), "").replace(" ", "-"))

    /**
     * Maps each favorite row found for the photo id to a Photo, carrying the stored, normalized
     * album rather than the caller's original.
     */
    override fun getFavoriteById(photoId: String): Single<List<Photo>> = favoriteDao
        .findById(photoId)
        .map { favoriteEntities ->
            favoriteEntities.map { entity ->
                Photo(
                    photoId = entity.photoId,
                    album = entity.album,
                    created = entity.created,
                    imageUrl = entity.imageUrl,
                    imageThumbUrl = entity.imageThumbUrl,
                )
            }
        }

    /**
     * The insert is deferred until subscription. The row gets id 0 and the same digit-stripped,
     * hyphenated album as the cached photos.
     */
    override fun addFavorite(photo: Photo): Completable = Completable
        .fromAction {
            // Because the album is normalized here, favorites read back later show the normalized
            // name, not the one on the passed Photo.
            favoriteDao.insert(
                FavoriteEntity(
                    id = 0,
                    photoId = photo.photoId,
                    album = photo.album.replace("\\d".toRegex(), "").replace(" ", "-"),
                    created = photo.created,
                    imageUrl = photo.imageUrl,
                    imageThumbUrl = photo.imageThumbUrl,
                ),
            )
        }

    /**
     * Deletes by photo id alone and ignores the Photo's other fields; nothing happens until the
     * Completable is subscribed.
     */
    override fun removeFavorite(photo: Photo): Completable = Completable.fromAction {
        favoriteDao.deleteById(photo.photoId)
    }

    /**
     * Re-emits the whole favorite list as Photos each time the DAO's Flowable emits.
     */
    override fun getAllFavorites(): Flowable<List<Photo>> = favoriteDao
        .findAll()
        .map { favoritesEntities ->
            favoritesEntities.map { entity ->
                Photo(
                    photoId = entity.photoId,
                    album = entity.album,
                    created = entity.created,
                    imageUrl = entity.imageUrl,
                    imageThumbUrl = entity.imageThumbUrl,
                )
            }
        }
}
