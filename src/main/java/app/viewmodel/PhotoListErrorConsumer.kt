/*
 * Posts a throwable as Resource.Error to PhotoViewModel's albumListLiveData, the same target as
 * AlbumErrorConsumer.
 */
package app.viewmodel

import app.common.resource.Resource
import io.reactivex.functions.Consumer

class PhotoListErrorConsumer(
    private val viewModel: PhotoViewModel
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        viewModel.albumListLiveData.postValue(Resource.Error(e))
    }
}
