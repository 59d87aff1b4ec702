package app.viewmodel

import app.common.resource.Resource
import app.data.model.Photo
import k.a.u.b

class PhotoListSuccessConsumer(
    private val viewModel: PhotoViewModel
) : b<List<Photo>> {
    override fun a(data: List<Photo>) {
        // This writes to albumListLiveData, the same target as AlbumSuccessConsumer, not to
        // photoListLiveData.
        viewModel.albumListLiveData.j(Resource.Success(data))
    }
}
