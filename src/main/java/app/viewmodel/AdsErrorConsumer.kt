/*
 * On a failed ads fetch, pushes the ad settings app.config.AdConfig currently holds into the ads
 * module, then posts Error.
 */
package app.viewmodel

import app.common.resource.Resource
import io.reactivex.functions.Consumer

class AdsErrorConsumer(
    private val viewModel: AdsViewModel
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        viewModel.loadAdsConfig()
        viewModel.getAdsLiveData().postValue(Resource.Error(e))
    }
}
