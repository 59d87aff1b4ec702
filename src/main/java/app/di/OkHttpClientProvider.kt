/*
 * Koin definition function that delegates building the OkHttpClient to provideOkHttpClient(),
 * ignoring the scope and the parameters.
 */
package app.di

import jp.LorveNor.Uma_Musume.data.remote.provideOkHttpClient
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OkHttpClientProvider : (Scope, ParametersHolder) -> OkHttpClient {
    override fun invoke(s: Scope, p: ParametersHolder): OkHttpClient = provideOkHttpClient()
    companion object {
        val instance = OkHttpClientProvider()
    }
}
