package app.viewmodel

import app.common.resource.Resource
import k.a.u.b

class AdsErrorConsumer(
    private val viewModel: AdsViewModel
) : b<Throwable> {
    /**
     * The ads module is still configured on failure, from the existing app.config values, before
     * the error is passed on.
     */
    override fun a(e: Throwable) {
        viewModel.loadAdsConfig()
        viewModel.getAdsLiveData().j(Resource.Error(e))
    }
}
