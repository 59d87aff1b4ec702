package jp.LorveNor.Uma_Musume.data.remote.response

/**
 * The remote ads settings JSON (keys as the names below). AdsSuccessConsumer copies it into
 * app.config.AdConfig and DefaultSearchConfig.
 */
data class AdsJsonResponse(
    val username: String = "",
    val album: List<String> = emptyList(),
    val pubId: String = "",
    val appId: String = "",
    val admobBannerId: String = "",
    val admobInterstitialId: String = "",
    val admobNativeId: String = "",
    val admobHpk1: String = "",
    val admobHpk2: String = "",
    val admobHpk3: String = "",
    val admobHpk4: String = "",
    val admobHpk5: String = "",
    val fanBannerId: String = "",
    val fanInterstitialId: String = "",
    val fanNativeId: String = "",
    val interstitialInverval: Int = 0,
    val startappAppId: String = "",
    val pengaturanAds: String = "",
    val listAds: List<String> = emptyList(),
    val initJumlahPhoto: Int = 0,
)
