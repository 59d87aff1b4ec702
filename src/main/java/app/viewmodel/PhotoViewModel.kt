package app.viewmodel

import app.base.BaseViewModel
import app.common.resource.Resource
import app.config.DefaultSearchConfig
import app.data.model.Photo
import app.data.repository.PhotoRepository
import app.ui.schedulers.SchedulerProvider
import app.util.AppUtils
import i.q.r_2
import k.a.u.b
import kotlin.math.ceil

class PhotoViewModel constructor(
    private val photoRepository: PhotoRepository,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    val photoListLiveData = r_2<Resource<List<Photo>>>()
    val albumListLiveData = r_2<Resource<List<Photo>>>()

    fun loadAlbum(album: String) {
        // On failure the error path only logs, so this Loading state stays in place.
        photoListLiveData.j(Resource.Loading())
        // The album is lowercased for getAlbum. loadPhotos lowercases the whole album-plus-page
        // key itself.
        val observable = AppUtils.applySchedulers(photoRepository.getAlbum(album.toLowerCase()), schedulerProvider)
        val onNext = b<List<Photo>> {
            photoListLiveData.j(Resource.Success(it))
            val sizeFirst = it.size
            // Fetch more photos when the album is empty or smaller than expected
            when {
                // For an empty result sizeFirst is 0, so the request is album + "1".
                it.isEmpty() -> loadPhotos(album + (sizeFirst + 1).toString())
                it.size < DefaultSearchConfig.maxPageSize -> {
                    // With 20 photos and a default page size of 10, this gives 2 + 1 = 3, so album
                    // + "3" is requested.
                    val pageNumber = ceil((it.size / DefaultSearchConfig.defaultPageSize).toDouble()).toInt() + 1
                    loadPhotos(album + pageNumber .toString())
                }
            }
        }
        val subscriber = k.a.v.h.c_2<List<Photo>>(
            onNext,
            FunctionConsumer(ErrorFunction(this)),
            k.a.v.b.a.b,
            k.a.v.e.b.e.INSTANCE
        )
        observable.a(subscriber)
        compositeDisposable.c(subscriber)
    }


    /**
     * Results are ignored through EmptyConsumer and never reach photoListLiveData. Only errors go
     * to onError.
     */
    private fun loadPhotos(pageNumber: String) {
        val disposable = photoRepository.getPhoto(
            DefaultSearchConfig.defaultUsername,
            pageNumber.toLowerCase()
        )
            .a(schedulerProvider.mainThread())
            .e(schedulerProvider.io())
            .b(EmptyConsumer, FunctionConsumer(ErrorFunction(this)))
        compositeDisposable.c(disposable)
    }

    fun onError(error: Throwable) {
        if (s.a.a.b() > 0) {
            s.a.a.d.d(null, error.localizedMessage)
        }
    }
}
