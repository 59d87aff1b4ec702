package app.config

/**
 * Advertisement and Ad Network Configuration
 * Stores all ad unit IDs and network settings in one place
 */
object AdConfig {

    // ============ ACTIVE AD NETWORKS ============
    var activeAdNetworks = listOf(
        "ADMOB",                // Google AdMob
        "FAN",                  // Facebook Audience Network
        "STARTAPP"              // StartApp
    )

    // ============ CONFIG VERSION ============
    var CONFIG_VERSION: String = "1"

    // ============ GOOGLE ADMOB ============
    // Your AdMob Publisher ID
    var ADMOB_PUBLISHER_ID: String = "YOUR_ADMOB_PUBLISHER_ID"

    // Your AdMob App ID
    var ADMOB_APP_ID: String = "YOUR_ADMOB_APP_ID"

    // Ad Unit IDs for different formats
    var ADMOB_BANNER_AD_UNIT_ID: String = "YOUR_ADMOB_BANNER_AD_UNIT_ID"
    /**
     * Every setting is a var on a shared object, so any reassignment is seen by all later readers.
     * Nothing guards concurrent writes.
     */
    var ADMOB_INTERSTITIAL_AD_UNIT_ID: String = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID"
    var ADMOB_NATIVE_AD_UNIT_ID: String = "YOUR_ADMOB_NATIVE_AD_UNIT_ID"

    // ============ AD DISPLAY SETTINGS ============
    var PHOTO_LIST_NATIVE_AD_FREQUENCY: Int = 3

    // Ad topic tags
    var AD_TOPIC_INSURANCE: String = "insurance"
    /**
     * Topic tags are exact lowercase strings, so any comparison against them is case-sensitive.
     */
    var AD_TOPIC_LOANS: String = "loans"
    var AD_TOPIC_TRADING: String = "trading"
    var AD_TOPIC_CREDIT: String = "credit"
    var AD_TOPIC_CLAIM: String = "claim"

    // ============ OTHER AD NETWORKS ============

    // Facebook Audience Network
    var FAN_BANNER_PLACEMENT_ID: String = "YOUR_FAN_BANNER_PLACEMENT_ID"
    var FAN_INTERSTITIAL_PLACEMENT_ID: String = "YOUR_FAN_INTERSTITIAL_PLACEMENT_ID"
    var FAN_NATIVE_PLACEMENT_ID: String = "YOUR_FAN_NATIVE_PLACEMENT_ID"

    // StartApp
    var STARTAPP_APP_ID: String = "YOUR_STARTAPP_APP_ID"
    
    // Remote JSON configuration URL for ads settings
    var ADS_CONFIG_URL: String = "https://api.npoint.io/YOUR_NPOINT_ID"

    // The names the ads config response and the ads module use for the settings above
    var adNetworks by ::activeAdNetworks
    var configVersion by ::CONFIG_VERSION
    var admobPublisherId by ::ADMOB_PUBLISHER_ID
    var admobAppId by ::ADMOB_APP_ID
    var bannerAdUnitId by ::ADMOB_BANNER_AD_UNIT_ID
    var interstitialAdUnitId by ::ADMOB_INTERSTITIAL_AD_UNIT_ID
    var nativeAdUnitId by ::ADMOB_NATIVE_AD_UNIT_ID
    var insuranceTopic by ::AD_TOPIC_INSURANCE
    var loansTopic by ::AD_TOPIC_LOANS
    var tradingTopic by ::AD_TOPIC_TRADING
    var creditTopic by ::AD_TOPIC_CREDIT
    var claimTopic by ::AD_TOPIC_CLAIM
    var fanBannerPlacementId by ::FAN_BANNER_PLACEMENT_ID
    var fanInterstitialPlacementId by ::FAN_INTERSTITIAL_PLACEMENT_ID
    var fanNativePlacementId by ::FAN_NATIVE_PLACEMENT_ID
    var startAppId by ::STARTAPP_APP_ID

    // Interval of the interstitials, set from the ads config
    var adRefreshInterval: Int = 3
}
