package app.di

import jp.LorveNor.Uma_Musume.data.remote.service.ApiService
import n.e0
import r.a0

class ApiServiceProvider: (p.b.c.n.a, p.b.c.k.a) -> ApiService {
    override fun invoke(s: p.b.c.n.a, p: p.b.c.k.a): ApiService {
        // Reuses the Single e0 from dataModule, so every ApiService call shares one client.
        val client = s.b<e0>(e0::class, null, null)
        val builder = a0.b()
        // Every ApiService endpoint is resolved against this base URL.
        builder.a("https://api.pinterest.com/v3/")
        builder.c(client)
        builder.d.add(r.g0.a.a.c())
        builder.e.add(r.f0.a.f(null, false))
        return builder.b().b(ApiService::class.java)
    }
    companion object {
        val instance = ApiServiceProvider()
    }
}
