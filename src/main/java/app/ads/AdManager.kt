/*
 * Loads banner, native and interstitial ads through the AdMob, FAN and StartApp SDKs, keeping one
 * manager object per provider that holds the ad currently being loaded. Banner and native loads
 * start with the first entry of AdConfig.providers through loadBanner or loadNative, while each
 * interstitial loader is called directly. Every load hands its SDK listener an error listener from
 * this package, and that listener's error callback calls loadAd2 with its own provider name so the
 * next provider in the list is tried; the chain ends after the last entry. init must run before
 * any load because the three managers are lateinit. Interstitial close events reach callers
 * through the shared interstitialListener field.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import app.ads.providers.AdmobBannerAdListener
import app.ads.providers.AdmobConsentFailListener
import app.ads.providers.AdmobConsentSuccessListener
import app.ads.providers.AdmobInterstitialLoadListener
import app.ads.providers.AdmobManager
import app.ads.providers.AdmobNativeAdListener
import app.ads.providers.AdmobNativeFailListener
import app.ads.providers.AdmobSettings
import app.ads.providers.FanBannerAdListener
import app.ads.providers.FanInterstitialAdListener
import app.ads.providers.FanManager
import app.ads.providers.FanNativeAdListener
import app.ads.providers.StartAppBannerAdListener
import app.ads.providers.StartAppInterstitialAdListener
import app.ads.providers.StartAppManager
import app.ads.providers.StartAppNativeAdListener
import app.ads.providers.StartAppSecondaryNativeAdListener
import app.prefs.AppPrefs
import app.util.AppUtils
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize as AdmobAdSize
import com.google.android.gms.ads.AdView as AdmobAdView
import com.google.android.gms.ads.InterstitialAd as AdmobInterstitialAd
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.ads.nativead.NativeAdPreferences
import com.startapp.sdk.ads.nativead.StartAppNativeAd
import com.startapp.sdk.adsbase.StartAppAd

/**
 * A Kotlin object, so its fields are process-wide and shared by every caller and every listener in
 * this package.
 */
internal object AdManager {
    /**
     * Set by init; reading any of the three managers earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var admobManager: AdmobManager
    lateinit var fanManager: FanManager
    lateinit var startAppManager: StartAppManager
    /**
     * Every interstitial listener in this package forwards onClosed here; while this is null,
     * close events are dropped.
     */
    var interstitialListener: InterstitialCallback? = null
    var adSettings: AppPrefs? = null
    /** The callers' name for this object. */
    val instance: AdManager get() = this

    /**
     * Creates the three provider managers for [context] (the application); App.onCreate calls it
     * once, before any load.
     */
    fun init(context: Context) {
        admobManager = AdmobManager(context)
        fanManager = FanManager(context)
        startAppManager = StartAppManager(context)
    }

    /**
     * Loads an ad of the given type from the provider that follows [provider]
     * in the configured provider order.
     */
    fun loadAd2(type: AdType,
                provider: String,
                adLayout: LinearLayoutCompat? = null,
                context: Context? = null) {
        // Finds provider in the configured order and loads from the entry right after it. With
        // providers [ADMOB, FAN, STARTAPP], a FAN failure arrives as "FAN", matches index 1 and
        // loads from STARTAPP at index 2. A STARTAPP failure matches index 2, finds no index 3 and
        // loads nothing, so the chain stops there.
        for ((index, item) in AdConfig.providers.withIndex()) {
            if (item == provider) {
                if (index + 1 < AdConfig.providers.size) {
                    // An empty next entry loads nothing and skips the return, so the loop keeps
                    // scanning for a later entry equal to provider.
                    if (AdConfig.providers[index + 1].isNotEmpty()) {
                        // A next name other than the three below matches no branch, so nothing
                        // loads, but the method still reaches the return.
                        when(AdConfig.providers[index + 1]) {
                            "ADMOB" -> {
                                when(type) {
                                    // BANNER needs adLayout and NATIVE needs context; the !!
                                    // throws NullPointerException when the matching argument was
                                    // left null. The interstitial listeners pass neither, which is
                                    // fine because INTER uses neither.
                                    AdType.BANNER -> loadAdmobBanner(adLayout!!)
                                    AdType.NATIVE -> loadAdmobNative(context!!)
                                    AdType.INTER -> {
                                        val listener = AdmobInterstitialListener()
                                        // Same steps as loadAdmobInterstitial: a fresh
                                        // interstitial replaces the one held by admobManager
                                        // before the request is sent.
                                        admobManager.interstitialAd = AdmobInterstitialAd(admobManager.context)
                                        admobManager.interstitialAd?.adUnitId = AdConfig.admobInterstitialId

                                        val adRequest = AdRequest.Builder()
                                            .addTestDevice(AdConfig.testDevice1)
                                            .addTestDevice(AdConfig.testDevice2)
                                            .addTestDevice(AdConfig.testDevice3)
                                            .addTestDevice(AdConfig.testDevice4)
                                            .addTestDevice(AdConfig.testDevice5)
                                            .build()
                                        admobManager.interstitialAd?.adListener = AdmobInterstitialLoadListener(
                                            admobManager,
                                            listener,
                                            adRequest
                                        )
                                        admobManager.interstitialAd?.loadAd(adRequest)
                                    }
                                }
                            }
                            "FAN" -> {
                                when(type) {
                                    AdType.BANNER -> {
                                        // Throws NullPointerException when no layout was passed;
                                        // after this line adLayout is smart-cast to non-null.
                                        adLayout!!
                                        if (AdConfig.fanBannerId.isNotEmpty()) {
                                            // Throws the same exception a lateinit read would,
                                            // before any view is created.
                                            if (!::fanManager.isInitialized) throw UninitializedPropertyAccessException("lateinit property fanManager has not been initialized")
                                            val listener = FanBannerListener(adLayout)
                                            val adView = AdView(
                                                adLayout.context,
                                                AdConfig.fanBannerId,
                                                AdSize.BANNER_HEIGHT_50
                                            )
                                            // Create the loading and show callbacks
                                            val loadAdConfig: AdView.AdViewLoadConfig =
                                                adView.buildLoadAdConfig()
                                                    .withAdListener(FanBannerAdListener(listener, adLayout, adView))
                                                    .build()
                                            // Load the ad
                                            adView.loadAd(loadAdConfig)
                                        }
                                    }
                                    // Same steps as loadFanNative, including replacing
                                    // fanManager.nativeAd with the new ad.
                                    AdType.NATIVE -> {
                                        val listener = FanNativeErrorHandler(context!!)
                                        val nativeAd = NativeAd(context, AdConfig.fanNativeId)
                                        fanManager.nativeAd = nativeAd
                                        // Create the loading and show callbacks
                                        val loadAdConfig: NativeAdBase.NativeLoadAdConfig? =
                                            nativeAd.buildLoadAdConfig()
                                                ?.withAdListener(FanNativeAdListener(fanManager, listener))
                                                ?.build()
                                        // Load the ad
                                        nativeAd.loadAd(loadAdConfig)
                                    }
                                    // Same steps as loadFanInterstitial; the new ad replaces
                                    // fanManager.interstitialAd.
                                    AdType.INTER -> {
                                        val listener = FanInterstitialListener()
                                        val interstitialAd =
                                            InterstitialAd(fanManager.context, AdConfig.fanInterstitialId)
                                        fanManager.interstitialAd = interstitialAd

                                        // Create the loading and show callbacks
                                        val loadAdConfig: InterstitialAd.InterstitialLoadAdConfig? =
                                            interstitialAd.buildLoadAdConfig()
                                                ?.withAdListener(FanInterstitialAdListener(fanManager, listener))
                                                ?.build()

                                        interstitialAd.loadAd(loadAdConfig)
                                    }
                                }
                            }
                            "STARTAPP" -> {
                                when(type) {
                                    AdType.BANNER -> {
                                        // Same null check and smart cast as the FAN banner branch;
                                        // the steps below repeat loadStartAppBanner.
                                        adLayout!!
                                        if (AdConfig.startAppId.isNotEmpty()) {
                                            if (!::startAppManager.isInitialized) throw UninitializedPropertyAccessException("lateinit property startAppManager has not been initialized")
                                            val listener = StartAppBannerListener(adLayout)
                                            val banner = Banner(adLayout.context, StartAppBannerAdListener(listener))
                                            AppUtils.prepareLayout(adLayout)
                                            val bannerLp = LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.MATCH_PARENT
                                            )
                                            adLayout.removeAllViews()
                                            adLayout.addView(banner, bannerLp)
                                        }
                                    }
                                    // Same two parallel loads as loadStartAppNative, both sharing
                                    // one error handler.
                                    AdType.NATIVE -> {
                                        val errorListener =
                                            StartAppNativeErrorHandler(context!!)

                                        val primaryPrefs = NativeAdPreferences()
                                            .setAdsNumber(1)
                                            .setAutoBitmapDownload(false)
                                            .setPrimaryImageSize(5)
                                        val nativeAd = StartAppNativeAd(
                                            context
                                        )
                                        nativeAd.loadAd(
                                            primaryPrefs,
                                            StartAppNativeAdListener(
                                                startAppManager,
                                                nativeAd,
                                                errorListener
                                            )
                                        )

                                        val optionalPrefs = NativeAdPreferences()
                                            .setAdsNumber(1)
                                            .setAutoBitmapDownload(false)
                                            .setPrimaryImageSize(4)
                                            .setSecondaryImageSize(1)
                                        val optionalNativeAd = StartAppNativeAd(
                                            context
                                        )
                                        optionalNativeAd.loadAd(
                                            optionalPrefs,
                                            StartAppSecondaryNativeAdListener(
                                                startAppManager,
                                                optionalNativeAd,
                                                errorListener
                                            )
                                        )
                                    }
                                    // Same steps as loadStartAppInterstitial.
                                    AdType.INTER -> {
                                        val listener = StartAppInterstitialListener()
                                        val startAppAd = StartAppAd(startAppManager.context)
                                        startAppManager.startAppAd = startAppAd
                                        startAppAd.loadAd(StartAppInterstitialAdListener(listener)) // Load an ad
                                        startAppManager.listener = listener
                                    }
                                }
                            }
                        }
                        // Returns after the first entry equal to provider, so a name listed twice
                        // only falls back from its first position.
                        return
                    }
                }
            }
        }
    }

    /**
     * Starts a consent-info update for activity through the UMP SDK. The callback is stored on
     * admobManager before the request is sent, so the success and fail listeners, which both
     * receive admobManager, can reach it.
     */
    fun requestConsent(activity: Activity, callback: () -> Unit) {
        admobManager.consentCallback = callback

        val debugSettings = ConsentDebugSettings.Builder(activity)
            .setDebugGeography(2)
            .addTestDeviceHashedId("379DDBD50DE88C171ED60C42BBDE4A22")
            .build()
        val params = ConsentRequestParameters
            .Builder()
            .setConsentDebugSettings(debugSettings)
            .build()

        // consentInfo is stored on admobManager before the update is requested, so it is already
        // set when either listener runs.
        admobManager.consentInfo = UserMessagingPlatform.getConsentInformation(activity)
        admobManager.consentInfo?.requestConsentInfoUpdate(
            activity,
            params,
            AdmobConsentSuccessListener(
                admobManager,
                activity
            ),
            AdmobConsentFailListener(admobManager)
        )
    }

    /**
     * Starts the banner chain at providers[0]. An empty providers list throws
     * IndexOutOfBoundsException, and an unknown first name loads nothing. Later providers are
     * reached only when an error listener calls loadAd2.
     */
    fun loadBanner(adLayout: LinearLayoutCompat) {
        when(AdConfig.providers[0]) {
            "ADMOB" -> loadAdmobBanner(adLayout)
            "FAN" -> loadFanBanner(adLayout)
            "STARTAPP" -> loadStartAppBanner(adLayout)
        }
    }

    /**
     * Builds an AdMob banner view for adLayout and loads it. With an empty admobBannerId it
     * returns without loading or calling any listener, so no fallback starts.
     */
    fun loadAdmobBanner(adLayout: LinearLayoutCompat) {
        if (AdConfig.admobBannerId.isNotEmpty()) {
            if (!::admobManager.isInitialized) throw UninitializedPropertyAccessException("lateinit property admobManager has not been initialized")
            val listener = AdmobBannerListener(adLayout)
            val adView = AdmobAdView(adLayout.context)
            // Uses the size from AdmobSettings.adSize, or the standard BANNER size when that is
            // null.
            adView.adSize = AdmobSettings.adSize ?: AdmobAdSize.BANNER
            adView.adUnitId = AdConfig.admobBannerId
            val adRequest = AdRequest.Builder()
                .addTestDevice(AdConfig.testDevice1)
                .addTestDevice(AdConfig.testDevice2)
                .addTestDevice(AdConfig.testDevice3)
                .addTestDevice(AdConfig.testDevice4)
                .addTestDevice(AdConfig.testDevice5)
                .build()
            // The view is not added to adLayout here; AdmobBannerAdListener receives the layout,
            // the view and the fallback listener.
            adView.adListener = AdmobBannerAdListener(
                adLayout,
                adView,
                listener,
            )
            adView.loadAd(adRequest)
        }
    }

    /**
     * Loads a FAN banner of height 50 for adLayout. With an empty fanBannerId nothing loads and no
     * fallback starts. As with AdMob, the view is not added to the layout here;
     * FanBannerAdListener receives both.
     */
    private fun loadFanBanner(adLayout: LinearLayoutCompat) {
        if (AdConfig.fanBannerId.isNotEmpty()) {
            if (!::fanManager.isInitialized) throw UninitializedPropertyAccessException("lateinit property fanManager has not been initialized")
            val listener = FanBannerListener(adLayout)
            val adView = AdView(
                adLayout.context,
                AdConfig.fanBannerId,
                AdSize.BANNER_HEIGHT_50
            )
            // Create the loading and show callbacks
            val loadAdConfig: AdView.AdViewLoadConfig =
                adView.buildLoadAdConfig()
                    .withAdListener(FanBannerAdListener(listener, adLayout, adView))
                    .build()
            adView.loadAd(loadAdConfig)
        }
    }

    /**
     * Unlike the other two banners, the StartApp banner is put into adLayout right away rather
     * than from a load listener, and its listener goes to the Banner constructor. With an empty
     * startAppId nothing happens.
     */
    private fun loadStartAppBanner(adLayout: LinearLayoutCompat) {
        if (AdConfig.startAppId.isNotEmpty()) {
            if (!::startAppManager.isInitialized) throw UninitializedPropertyAccessException("lateinit property startAppManager has not been initialized")
            val listener = StartAppBannerListener(adLayout)
            val banner = Banner(adLayout.context, StartAppBannerAdListener(listener))
            AppUtils.prepareLayout(adLayout)
            val bannerLp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            // Clears any earlier ad view so the layout holds only this banner, which is stretched
            // to fill it in both directions.
            adLayout.removeAllViews()
            adLayout.addView(banner, bannerLp)
        }
    }

    /**
     * Each call creates a new AdMob interstitial and replaces admobManager.interstitialAd, so the
     * manager holds only the latest one. The request carries the five test devices from AdConfig.
     */
    fun loadAdmobInterstitial() {
        val listener = AdmobInterstitialListener()
        admobManager.interstitialAd = AdmobInterstitialAd(admobManager.context)
        admobManager.interstitialAd?.adUnitId = AdConfig.admobInterstitialId

        val adRequest = AdRequest.Builder()
            .addTestDevice(AdConfig.testDevice1)
            .addTestDevice(AdConfig.testDevice2)
            .addTestDevice(AdConfig.testDevice3)
            .addTestDevice(AdConfig.testDevice4)
            .addTestDevice(AdConfig.testDevice5)
            .build()
        // The load listener receives the manager, the fallback listener and the same request
        // object that is loaded below.
        admobManager.interstitialAd?.adListener = AdmobInterstitialLoadListener(
            admobManager,
            listener,
            adRequest
        )
        admobManager.interstitialAd?.loadAd(adRequest)
    }

    /**
     * Creates a FAN interstitial with fanManager's context and stores it on fanManager before
     * loading, replacing any earlier one. The config chain is null-safe, so a null builder leads
     * to loadAd(null).
     */
    fun loadFanInterstitial() {
        val listener = FanInterstitialListener()
        val interstitialAd =
            InterstitialAd(fanManager.context, AdConfig.fanInterstitialId)
        fanManager.interstitialAd = interstitialAd

        // Create the loading and show callbacks
        val loadAdConfig: InterstitialAd.InterstitialLoadAdConfig? =
            interstitialAd.buildLoadAdConfig()
                ?.withAdListener(FanInterstitialAdListener(fanManager, listener))
                ?.build()

        interstitialAd.loadAd(loadAdConfig)
    }

    /**
     * Creates a StartAppAd with startAppManager's context and stores it on the manager, replacing
     * any earlier one.
     */
    fun loadStartAppInterstitial() {
        val listener = StartAppInterstitialListener()
        val startAppAd = StartAppAd(startAppManager.context)
        startAppManager.startAppAd = startAppAd
        startAppAd.loadAd(StartAppInterstitialAdListener(listener)) // Load an ad
        // The listener is stored on startAppManager only after loadAd has been called, next to the
        // ad it belongs to.
        startAppManager.listener = listener
    }

    /**
     * Starts the native chain at providers[0] and skips the load when that provider's id is empty.
     * StartApp is gated on the app id because no native unit id is passed here.
     */
    fun loadNative(context: Context) {
        when(AdConfig.providers[0]) {
            "ADMOB" -> {
                if (AdConfig.admobNativeId.isNotEmpty()) loadAdmobNative(context)
            }
            "FAN" -> {
                if (AdConfig.fanNativeId.isNotEmpty()) loadFanNative(context)
            }
            "STARTAPP" -> {
                if (AdConfig.startAppId.isNotEmpty()) loadStartAppNative(context)
            }
        }
    }

    /**
     * AdmobNativeAdListener receives admobManager for the loaded ads. AdmobNativeFailListener
     * wraps the handler that falls back to the provider after ADMOB.
     */
    private fun loadAdmobNative(context: Context) {
        val listener = AdmobNativeErrorHandler(context)

        val adLoader =
            AdLoader.Builder(context, AdConfig.admobNativeId)
                .forUnifiedNativeAd(AdmobNativeAdListener(admobManager)).withAdListener(
                    AdmobNativeFailListener(listener)
                ).withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .build()
                ).build()
        val adRequest = AdRequest.Builder()
            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            .build()
        // Asks the loader for up to two native ads in one request.
        adLoader.loadAds(adRequest, 2)
    }
    
    /**
     * The new NativeAd replaces fanManager.nativeAd before loading, so the manager holds the ad of
     * the most recent request.
     */
    private fun loadFanNative(context: Context) {
        val listener = FanNativeErrorHandler(context)
        val nativeAd = NativeAd(context, AdConfig.fanNativeId)
        fanManager.nativeAd = nativeAd
        // Create the loading and show callbacks
        val loadAdConfig: NativeAdBase.NativeLoadAdConfig? =
            nativeAd.buildLoadAdConfig()
                ?.withAdListener(FanNativeAdListener(fanManager, listener))
                ?.build()

        // Load the ad
        nativeAd.loadAd(loadAdConfig)
    }

    /**
     * Starts two independent StartApp native loads, a primary and a secondary one. Each asks for a
     * single ad with automatic bitmap download turned off, and both report to the same error
     * handler.
     */
    private fun loadStartAppNative(context: Context) {
        val listener = StartAppNativeErrorHandler(context)

        val primaryPrefs = NativeAdPreferences()
            .setAdsNumber(1)
            .setAutoBitmapDownload(false)
            .setPrimaryImageSize(5)
        val nativeAd = StartAppNativeAd(context)
        nativeAd.loadAd(
            primaryPrefs,
            StartAppNativeAdListener(startAppManager, nativeAd, listener)
        )

        // The secondary request differs from the primary one only in its image size settings,
        // including an added secondary image size.
        val optionalPrefs = NativeAdPreferences()
            .setAdsNumber(1)
            .setAutoBitmapDownload(false)
            .setPrimaryImageSize(4)
            .setSecondaryImageSize(1)
        val optionalNativeAd = StartAppNativeAd(context)
        optionalNativeAd.loadAd(
            optionalPrefs,
            StartAppSecondaryNativeAdListener(startAppManager, optionalNativeAd, listener)
        )
    }
}
