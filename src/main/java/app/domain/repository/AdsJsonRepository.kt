package app.domain.repository

import io.reactivex.Single
import jp.LorveNor.Uma_Musume.data.remote.response.AdsJsonResponse

/** The remote ads settings JSON, fetched from a full URL. */
interface AdsJsonRepository {
    fun getAdsJson(url: String): Single<AdsJsonResponse>
}
