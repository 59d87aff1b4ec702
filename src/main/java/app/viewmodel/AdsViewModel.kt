/*
 * Fetches the remote ads settings and mirrors the app's ad config into the ads module's config.
 * getAdsUrl subscribes on the scheduler provider's threads; the success and error consumers both
 * call back into loadAdsConfig and then post a Resource to the shared LiveData returned by
 * getAdsLiveData.
 */
package app.viewmodel

import app.ads.AdConfig
import app.base.BaseViewModel
import app.common.resource.Resource
import app.data.repository.AdsJsonRepository
import app.ui.schedulers.SchedulerProvider
import app.util.AppUtils
import androidx.lifecycle.MutableLiveData
import app.gallery.core.config.AppConstants
import jp.LorveNor.Uma_Musume.data.remote.response.AdsJsonResponse

class AdsViewModel constructor(
    private val adsJsonRepository: AdsJsonRepository,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    /**
     * JvmName keeps the delegated property's getter from clashing on the JVM with getAdsLiveData
     * below; the LiveData comes from AdsLiveDataFactory.
     */
    @get:JvmName("adsLiveDataLazy") private val adsLiveData by AppUtils.lazy(AdsLiveDataFactory)

    fun getAdsLiveData(): MutableLiveData<Resource<AdsJsonResponse>> = adsLiveData

    /**
     * Fetches the ads settings JSON at AppConstants.adsConfigUrl; AdsSuccessConsumer applies it,
     * AdsErrorConsumer reports the failure. Both post to getAdsLiveData.
     */
    fun getAdsUrl() {
        // The subscription is kept in the inherited compositeDisposable.
        compositeDisposable.add(
            AppUtils.applySchedulers(adsJsonRepository.getAdsJson(AppConstants.adsConfigUrl), schedulerProvider)
                .subscribe(AdsSuccessConsumer(this), AdsErrorConsumer(this))
        )
    }

    /**
     * Reads app.config.AdConfig and writes app.ads.AdConfig; publisher id, app id and
     * configVersion are not copied.
     */
    fun loadAdsConfig() {
        // Copy the app's ad settings into the ads module config
        AdConfig.bannerAdUnitId = app.config.AdConfig.bannerAdUnitId
        AdConfig.interstitialAdUnitId = app.config.AdConfig.interstitialAdUnitId
        AdConfig.nativeAdUnitId = app.config.AdConfig.nativeAdUnitId
        
        // Load topics
        AdConfig.insuranceTopic = app.config.AdConfig.insuranceTopic
        AdConfig.loansTopic = app.config.AdConfig.loansTopic
        AdConfig.tradingTopic = app.config.AdConfig.tradingTopic
        AdConfig.creditTopic = app.config.AdConfig.creditTopic
        AdConfig.claimTopic = app.config.AdConfig.claimTopic
        
        AdConfig.fanBannerPlacementId = app.config.AdConfig.fanBannerPlacementId
        AdConfig.fanInterstitialPlacementId = app.config.AdConfig.fanInterstitialPlacementId
        AdConfig.fanNativePlacementId = app.config.AdConfig.fanNativePlacementId
        
        // Load ad network settings
        AdConfig.adRefreshInterval = app.config.AdConfig.adRefreshInterval
        AdConfig.startAppId = app.config.AdConfig.startAppId
        AdConfig.adNetworks = app.config.AdConfig.adNetworks
    }

    /**
     * Builds a new, empty MutableLiveData each time it is invoked.
     */
    private object AdsLiveDataFactory : Function0<MutableLiveData<Resource<AdsJsonResponse>>> {
        override fun invoke() = MutableLiveData<Resource<AdsJsonResponse>>()
    }
}
