/*
 * Fulfils AdsJsonRepository by passing the given URL straight to ApiService.getAdsJson and
 * returning its Single unchanged, with no mapping or caching.
 */
package app.data.repository

import app.domain.repository.AdsJsonRepository
import io.reactivex.Single
import jp.LorveNor.Uma_Musume.data.remote.response.AdsJsonResponse
import jp.LorveNor.Uma_Musume.data.remote.service.ApiService

class AdsRemoteDataSource(
    private val apiService: ApiService,
) : AdsJsonRepository {
    override fun getAdsJson(url: String): Single<AdsJsonResponse> = apiService.getAdsJson(url)

}
