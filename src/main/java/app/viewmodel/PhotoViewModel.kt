/*
 * Loads an album's photos into photoListLiveData and favorites into albumListLiveData, both
 * through the repository on the scheduler provider's threads. loadAlbum posts Loading, then
 * Success, and when the first result is empty or short it asks loadPhotos for a further page named
 * by the album plus a number. That follow-up's list is dropped by EmptyConsumer, and errors from
 * both subscriptions go to onError, which logs them.
 */
package app.viewmodel

import app.base.BaseViewModel
import app.common.resource.Resource
import app.config.DefaultSearchConfig
import app.data.model.Photo
import app.data.repository.PhotoRepository
import app.ui.schedulers.SchedulerProvider
import app.util.AppUtils
import androidx.lifecycle.MutableLiveData
import io.reactivex.functions.Consumer
import kotlin.math.ceil
import timber.log.Timber

class PhotoViewModel constructor(
    private val photoRepository: PhotoRepository,
    val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    val photoListLiveData = MutableLiveData<Resource<List<Photo>>>()
    val albumListLiveData = MutableLiveData<Resource<List<Photo>>>()
    val repository: PhotoRepository get() = photoRepository

    fun loadAlbum(album: String) {
        photoListLiveData.postValue(Resource.Loading())
        // The album is lowercased for getAlbum, while the page names below are built from the
        // original album and lowercased in loadPhotos.
        val observable = AppUtils.applySchedulers(photoRepository.getAlbum(album.lowercase()), schedulerProvider)
        val onNext = Consumer<List<Photo>> {
            photoListLiveData.postValue(Resource.Success(it))
            val sizeFirst = it.size
            // Fetch more photos when the album is empty or smaller than expected
            when {
                // Empty list: sizeFirst is 0, so album "Cats" requests page "cats1".
                it.isEmpty() -> loadPhotos(album + (sizeFirst + 1).toString())
                it.size < DefaultSearchConfig.maxPageSize -> {
                    // E.g. 20 photos, defaultPageSize 10 and maxPageSize above 20 give 2 + 1, so
                    // page "cats3"; lists at or above maxPageSize load nothing more.
                    val pageNumber = ceil((it.size / DefaultSearchConfig.defaultPageSize).toDouble()).toInt() + 1
                    loadPhotos(album + pageNumber .toString())
                }
            }
        }
        val subscriber = observable.subscribe(
            onNext,
            FunctionConsumer(ErrorFunction(this)),
        )
        compositeDisposable.add(subscriber)
    }


    private fun loadPhotos(pageNumber: String) {
        val disposable = photoRepository.getPhoto(
            DefaultSearchConfig.defaultUsername,
            pageNumber.lowercase()
        )
            .observeOn(schedulerProvider.mainThread())
            .subscribeOn(schedulerProvider.io())
            .subscribe(EmptyConsumer, FunctionConsumer(ErrorFunction(this)))
        compositeDisposable.add(disposable)
    }

    fun onError(error: Throwable) {
        if (Timber.treeCount() > 0) {
            Timber.e(error.localizedMessage)
        }
    }

    /** Loads the favorites into albumListLiveData (FavoriteActivity). */
    fun getFavoritePhoto() {
        compositeDisposable.add(
            AppUtils.applySchedulers(photoRepository.getAllFavorites(), schedulerProvider)
                .subscribe(AlbumSuccessConsumer(this), AlbumErrorConsumer(this))
        )
    }
}
