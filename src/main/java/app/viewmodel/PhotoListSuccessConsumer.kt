/*
 * Posts a photo list as Resource.Success to PhotoViewModel's albumListLiveData, exactly as
 * AlbumSuccessConsumer does.
 */
package app.viewmodel

import app.common.resource.Resource
import app.data.model.Photo
import io.reactivex.functions.Consumer

class PhotoListSuccessConsumer(
    private val viewModel: PhotoViewModel
) : Consumer<List<Photo>> {
    override fun accept(data: List<Photo>) {
        viewModel.albumListLiveData.postValue(Resource.Success(data))
    }
}
