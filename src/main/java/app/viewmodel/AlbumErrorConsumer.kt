package app.viewmodel

import app.common.resource.Resource
import k.a.u.b

class AlbumErrorConsumer(
    private val viewModel: PhotoViewModel
) : b<Throwable> {
    override fun a(e: Throwable) {
        viewModel.albumListLiveData.j(Resource.Error(e))
    }
}
