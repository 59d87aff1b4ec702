package app.viewmodel

import app.common.resource.Resource
import app.data.model.Photo
import k.a.u.b

class AlbumSuccessConsumer(
    private val viewModel: PhotoViewModel
) : b<List<Photo>> {
    override fun a(data: List<Photo>) {
        // The list is wrapped as-is. An empty list is still a Success.
        viewModel.albumListLiveData.j(Resource.Success(data))
    }
}
