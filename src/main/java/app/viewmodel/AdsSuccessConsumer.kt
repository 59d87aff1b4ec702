/*
 * Applies a fetched ads response: copies its fields into the global search and app ad settings,
 * syncs those into the ads module through loadAdsConfig, then posts Success.
 */
package app.viewmodel

import app.common.resource.Resource
import app.config.AdConfig
import app.config.DefaultSearchConfig
import jp.LorveNor.Uma_Musume.data.remote.response.AdsJsonResponse
import io.reactivex.functions.Consumer

class AdsSuccessConsumer(
    private val viewModel: AdsViewModel
) : Consumer<AdsJsonResponse> {
    override fun accept(data: AdsJsonResponse) {
        DefaultSearchConfig.defaultUsername = data.username
        DefaultSearchConfig.searchKeywords = data.album
        
        // Update AdConfig with response data
        AdConfig.admobPublisherId = data.pubId
        AdConfig.admobAppId = data.appId
        AdConfig.bannerAdUnitId = data.admobBannerId
        AdConfig.interstitialAdUnitId = data.admobInterstitialId
        AdConfig.nativeAdUnitId = data.admobNativeId
        AdConfig.insuranceTopic = data.admobHpk1
        AdConfig.loansTopic = data.admobHpk2
        AdConfig.tradingTopic = data.admobHpk3
        AdConfig.creditTopic = data.admobHpk4
        AdConfig.claimTopic = data.admobHpk5
        AdConfig.fanBannerPlacementId = data.fanBannerId
        AdConfig.fanInterstitialPlacementId = data.fanInterstitialId
        AdConfig.fanNativePlacementId = data.fanNativeId
        AdConfig.adRefreshInterval = data.interstitialInverval
        AdConfig.startAppId = data.startappAppId
        AdConfig.configVersion = data.pengaturanAds
        AdConfig.adNetworks = data.listAds
        
        // Must follow the assignments above so the ads module receives the new values rather than
        // the previous ones.
        viewModel.loadAdsConfig()
        
        // A zero count leaves maxPageSize at its previous value; e.g. 30 sets it to 30.
        if (data.initJumlahPhoto != 0) {
            DefaultSearchConfig.maxPageSize = data.initJumlahPhoto
        }
        // Posted last, so observers run after the settings and maxPageSize are updated.
        viewModel.getAdsLiveData().postValue(Resource.Success(data))
    }
}
