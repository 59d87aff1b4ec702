package app.viewmodel

import app.common.resource.Resource
import k.a.u.b

class PhotoListErrorConsumer(
    private val viewModel: PhotoViewModel
) : b<Throwable> {
    override fun a(e: Throwable) {
        // This writes to albumListLiveData, the same target as AlbumErrorConsumer.
        viewModel.albumListLiveData.j(Resource.Error(e))
    }
}
