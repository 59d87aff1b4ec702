package app.ads

/**
 * Settings of the ads module. AdsViewModel.loadAdsConfig copies app.config.AdConfig into it; until
 * then it holds the built-in values below.
 */
object AdConfig {
    /** Order of the load chain (AdManager): a provider that fails hands over to the next one. */
    var providers: List<String> = listOf("ADMOB", "FAN", "STARTAPP")
    /** Order in which the dialogs look for a loaded native ad. */
    var mediators: List<String> = listOf("ADMOB", "FAN", "STARTAPP")

    var admobBannerId: String = "YOUR_ADMOB_BANNER_AD_UNIT_ID"
    var admobInterstitialId: String = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID"
    var admobNativeId: String = "YOUR_ADMOB_NATIVE_AD_UNIT_ID"
    var fanBannerId: String = "YOUR_FAN_BANNER_PLACEMENT_ID"
    var fanInterstitialId: String = "YOUR_FAN_INTERSTITIAL_PLACEMENT_ID"
    var fanNativeId: String = "YOUR_FAN_NATIVE_PLACEMENT_ID"
    var startAppId: String = "YOUR_STARTAPP_APP_ID"

    var testDevice1: String = ""
    var testDevice2: String = ""
    var testDevice3: String = ""
    var testDevice4: String = ""
    var testDevice5: String = ""

    // The names AdsViewModel writes: the same settings as above.
    var bannerAdUnitId: String by ::admobBannerId
    var interstitialAdUnitId: String by ::admobInterstitialId
    var nativeAdUnitId: String by ::admobNativeId
    var fanBannerPlacementId: String by ::fanBannerId
    var fanInterstitialPlacementId: String by ::fanInterstitialId
    var fanNativePlacementId: String by ::fanNativeId
    var adNetworks: List<String> by ::providers

    var insuranceTopic: String = "insurance"
    var loansTopic: String = "loans"
    var tradingTopic: String = "trading"
    var creditTopic: String = "credit"
    var claimTopic: String = "claim"
    var adRefreshInterval: Int = 3
}
