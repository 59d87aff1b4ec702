/*
 * Koin definition function that builds the Retrofit ApiService from the OkHttpClient in the same
 * scope. It uses photoApiUrl as the base URL, Gson for bodies and the RxJava2 call adapter, so
 * service methods can return Rx types.
 */
package app.di

import jp.LorveNor.Uma_Musume.data.remote.service.ApiService
import app.gallery.core.config.AppConstants
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApiServiceProvider: (Scope, ParametersHolder) -> ApiService {
    override fun invoke(s: Scope, p: ParametersHolder): ApiService {
        // Reuses the single OkHttpClient from dataModule, so every ApiService call shares one client.
        val client = s.get<OkHttpClient>(OkHttpClient::class, null, null)
        val builder = Retrofit.Builder()
        builder.baseUrl(AppConstants.photoApiUrl)
        builder.client(client)
        builder.addConverterFactory(GsonConverterFactory.create())
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        return builder.build().create(ApiService::class.java)
    }
    companion object {
        /**
         * This shared instance is what the module's single definition receives.
         */
        val instance = ApiServiceProvider()
    }
}
