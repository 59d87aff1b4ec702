/*
 * Sets up process-wide services once at startup. The ad SDKs are initialised with splash and test
 * mode switched off, and a Timber debug tree is planted. AdManager is then initialised and asked
 * to load a native ad, and Koin starts last with AppModules.
 */
package jp.LorveNor.Uma_Musume

import app.ads.AdManager
import app.ads.AdsInitListener
import app.di.AppModules
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.startapp.sdk.adsbase.StartAppAd
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

/**
 * Main Application class
 *
 */
class App : android.app.Application() {
    override fun onCreate() {
        super.onCreate()

        MobileAds.initialize(this, AdsInitListener)
        AudienceNetworkAds.initialize(this)
        StartAppAd.disableSplash()
        AdSettings.setTestMode(false)
        // Init Timber.
        Timber.plant(Timber.DebugTree())

        // Koin is not started until after these AdManager calls.
        AdManager.init(this)
        AdManager.loadNative(this)
        // Init Koin.
        startKoin {
            // Reference Android context.
            androidContext(this@App)
            // The list of Koin modules.
            modules(AppModules.appModules)
        }
    }
}
