/*
 * Wraps a loaded photo list in Resource.Success and posts it to albumListLiveData;
 * getFavoritePhoto subscribes with it.
 */
package app.viewmodel

import app.common.resource.Resource
import app.data.model.Photo
import io.reactivex.functions.Consumer

class AlbumSuccessConsumer(
    private val viewModel: PhotoViewModel
) : Consumer<List<Photo>> {
    override fun accept(data: List<Photo>) {
        viewModel.albumListLiveData.postValue(Resource.Success(data))
    }
}
