package jp.LorveNor.Uma_Musume.data.remote

import okhttp3.OkHttpClient

/** The one HTTP client every ApiService call shares (dataModule keeps it as a single). */
fun provideOkHttpClient(): OkHttpClient = OkHttpClient()
