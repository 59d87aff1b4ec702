package app.di

import jp.LorveNor.Uma_Musume.data.remote.provideOkHttpClient
import n.e0

class OkHttpClientProvider : (p.b.c.n.a, p.b.c.k.a) -> e0 {
    /**
     * Ignores scope and parameters. The Single registration means this runs once per container.
     */
    override fun invoke(s: p.b.c.n.a, p: p.b.c.k.a): e0 = provideOkHttpClient()
    companion object {
        val instance = OkHttpClientProvider()
    }
}
