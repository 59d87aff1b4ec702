/*
 * Reports a failure as Resource.Error on PhotoViewModel's albumListLiveData; getFavoritePhoto uses
 * it.
 */
package app.viewmodel

import app.common.resource.Resource
import io.reactivex.functions.Consumer

class AlbumErrorConsumer(
    private val viewModel: PhotoViewModel
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        viewModel.albumListLiveData.postValue(Resource.Error(e))
    }
}
