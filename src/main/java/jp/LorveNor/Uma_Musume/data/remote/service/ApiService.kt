/*
 * Retrofit interface with two GET calls: pins of a board chosen by user and album path segments,
 * emitted as an Observable, and an ads JSON fetched from a caller-supplied address as a Single.
 */
package jp.LorveNor.Uma_Musume.data.remote.service

import jp.LorveNor.Uma_Musume.data.remote.response.AdsJsonResponse
import jp.LorveNor.Uma_Musume.data.remote.response.ListPhotoPinterestResponse

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface ApiService {

    @GET("pidgets/boards/{username}/{album}/pins/")
    fun getPhoto(
        @Path("username") username: String,
        @Path("album") album: String

    ): Observable<ListPhotoPinterestResponse>

    /**
     * The caller passes the whole address, which Retrofit resolves against the base URL when it is
     * relative.
     */
    @GET
    fun getAdsJson(
        @Url
        url: String
    ) : Single<AdsJsonResponse>
}
