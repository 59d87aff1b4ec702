/*
 * Tests how AdManager falls from AdMob to Facebook Audience Network (FAN) to StartApp. The noFill
 * switches on MobileAds, AudienceNetworkAds and StartAppSDK turn a network off, and AdManager.init
 * runs again after each change. These switches, AdConfig, AdManager.interstitialListener, Koin and
 * Timber are shared static state, so tearDown restores all of them after every test. Loads finish
 * only when the main looper is idled, which is why idle() follows each load before anything is
 * checked.
 */
package app.ads

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.adapter.AdmobNativeAdItem
import app.ads.adapter.FacebookNativeAdItem
import app.ads.adapter.StartAppNativeAdItem
import app.gallery.core.presentation.base.BaseActivity
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.adsbase.StartAppSDK
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import jp.LorveNor.Uma_Musume.App
import jp.LorveNor.Uma_Musume.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    /**
     * The Robolectric application cast to App, whose onCreate has already run before each test.
     */
    private lateinit var app: App

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as App
        StartAppSDK.init(app, AdConfig.startAppId, false)
    }

    @After
    fun tearDown() {
        // Turns every network back on and restores the provider order and the placeholder banner
        // id. stopKoin and uprootAll undo what App.onCreate set up, so the next test's App can set
        // it up again.
        MobileAds.noFill = false
        AudienceNetworkAds.noFill = false
        StartAppSDK.noFill = false
        AdConfig.providers = listOf("ADMOB", "FAN", "STARTAPP")
        AdConfig.admobBannerId = "YOUR_ADMOB_BANNER_AD_UNIT_ID"
        AdManager.interstitialListener = null
        stopKoin()
        Timber.uprootAll()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun switchOff(admob: Boolean, fan: Boolean, startApp: Boolean) {
        // true means that network answers without an ad.
        MobileAds.noFill = admob
        AudienceNetworkAds.noFill = fan
        StartAppSDK.noFill = startApp
        AdManager.init(app)
    }

    /** The class of the ad view the layout shows, or null. */
    private fun shownBanner(layout: LinearLayoutCompat): Class<*>? {
        // The shown ad is taken to be the first visible child that has children of its own. The
        // cast assumes every child of the layout is a ViewGroup.
        val child = (0 until layout.childCount).map { layout.getChildAt(it) }
            .firstOrNull { it.visibility == View.VISIBLE && (it as android.view.ViewGroup).childCount > 0 }
        return child?.javaClass
    }

    private fun bannerWith(vararg off: Boolean): Class<*>? {
        // The flags go in the order AdMob, FAN, StartApp. Each call uses a fresh layout, so no
        // earlier banner is counted.
        switchOff(off[0], off[1], off[2])
        val layout = LinearLayoutCompat(app)
        AdManager.loadBanner(layout)
        idle()
        return shownBanner(layout)
    }

    @Test
    fun appSetsUpTimberKoinAndAdManagerOnce() {
        // App.onCreate planted exactly one Timber tree, started Koin, and gave AdManager the
        // application as its context.
        assertEquals(1, Timber.treeCount())
        assertTrue(GlobalContext.getOrNull() != null)
        assertSame(app, AdManager.admobManager.context)
        idle()
        // App.onCreate also starts the native chain: AdMob fills it with two ads
        assertEquals(2, AdManager.admobManager.nativeAds.size)
    }

    @Test
    fun bannerFallsThroughProviders() {
        // For example, (true, false, false) turns AdMob off, so the FAN AdView is shown; with all
        // three off no child qualifies and null comes back.
        assertEquals(com.google.android.gms.ads.AdView::class.java, bannerWith(false, false, false))
        assertEquals(com.facebook.ads.AdView::class.java, bannerWith(true, false, false))
        assertEquals(Banner::class.java, bannerWith(true, true, false))
        assertNull(bannerWith(true, true, true))
    }

    @Test
    fun interstitialFallsThroughAndCloseReachesListener() {
        // With AdMob off, the interstitial request moves on to FAN. A dismissal of the FAN ad must
        // reach the listener exactly once.
        switchOff(admob = true, fan = false, startApp = false)
        AdManager.loadAdmobInterstitial()
        idle()
        val fanAd = AdManager.fanManager.interstitialAd!!
        assertTrue(fanAd.isAdLoaded)
        var closed = 0
        AdManager.interstitialListener = object : InterstitialCallback {
            override fun onDismissed() { closed++ }
        }
        fanAd.show()
        idle()
        assertEquals(1, closed)

        switchOff(admob = true, fan = true, startApp = false)
        AdManager.loadAdmobInterstitial()
        idle()
        assertTrue(AdManager.startAppManager.startAppAd!!.isReady)

        // With StartApp off as well, the chain ends and the StartApp ad is left not ready.
        switchOff(admob = true, fan = true, startApp = true)
        AdManager.loadAdmobInterstitial()
        idle()
        assertFalse(AdManager.startAppManager.startAppAd!!.isReady)
    }

    @Test
    fun dispatchShowsInterstitialOrCallsBackAtOnce() {
        val activity = Robolectric.buildActivity(GalleryScreen::class.java).setup().get()
        var dismissed = 0
        val callback = object : InterstitialCallback {
            override fun onDismissed() { dismissed++ }
        }
        // With no interstitial loaded, dispatch calls the callback at once.
        activity.dispatch(callback)
        assertEquals(1, dismissed) // nothing loaded yet

        AdManager.loadAdmobInterstitial()
        idle()
        // Once an ad is loaded, dispatch shows it and holds the callback until the ad closes on
        // the next idle; after that the listener is cleared to null.
        activity.dispatch(callback)
        assertEquals(1, dismissed)
        idle() // the ad closes
        assertEquals(2, dismissed)
        assertNull(AdManager.interstitialListener)
    }

    @Test
    fun nativeFallsThroughAndItemsBind() {
        // Idling first completes the native load started by App.onCreate, so an AdMob ad is kept
        // before the switches change.
        idle()
        val admobAd = AdManager.admobManager.nativeAds[0] // loaded by App.onCreate
        switchOff(admob = true, fan = false, startApp = false)
        AdManager.loadNative(app)
        idle()
        // A failed AdMob native load leaves its list empty, and FAN fills in.
        assertTrue(AdManager.admobManager.nativeAds.isEmpty())
        val fanAd = AdManager.fanManager.nativeAd!!
        assertTrue(fanAd.isAdLoaded)

        switchOff(admob = true, fan = true, startApp = false)
        AdManager.loadNative(app)
        idle()
        assertTrue(AdManager.startAppManager.startAppNativeAd != null)
        val startAppAds = AdManager.startAppManager.nativeAdDetailsList!!
        assertEquals(2, startAppAds.size) // primary and secondary request

        // With all three off, StartApp's detail list becomes null and a FAN native ad that is not
        // loaded remains.
        switchOff(admob = true, fan = true, startApp = true)
        AdManager.loadNative(app)
        idle()
        assertNull(AdManager.startAppManager.nativeAdDetailsList)
        assertFalse(AdManager.fanManager.nativeAd!!.isAdLoaded)

        val adapter = GroupAdapter<GroupieViewHolder>()
        adapter.add(AdmobNativeAdItem(admobAd))
        adapter.add(FacebookNativeAdItem(fanAd))
        adapter.add(StartAppNativeAdItem(startAppAds[0]))
        val list = RecyclerView(app)
        list.layoutManager = LinearLayoutManager(app)
        list.adapter = adapter
        // measure(0, 0) passes UNSPECIFIED specs, and layout gives 3000 px of height so that all
        // three rows are bound as children.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 3000)
        assertEquals(3, list.childCount)
        assertEquals("Open", list.getChildAt(0).findViewById<Button>(R.id.ad_call_to_action).text)
        assertEquals("Audience Network", list.getChildAt(1).findViewById<TextView>(R.id.native_ad_title).text)
        assertEquals(startAppAds[0].title, list.getChildAt(2).findViewById<TextView>(R.id.txtTitle).text)
        // A StartApp row with a title shows its title container.
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById<View>(R.id.titleContainer).visibility)
    }

    @Test
    fun consentRequestRunsCallback() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var called = false
        // The consent callback runs once the posted consent work is idled.
        AdManager.requestConsent(activity) { called = true }
        idle()
        assertTrue(called)
    }

    @Test
    fun chainEndsAfterLastUnknownOrEmptyProviderAndOnEmptyId() {
        // All networks are on, yet the layout must stay empty. loadAd2 names a provider that is
        // last in the list, absent ("NONE"), or followed by a blank or unknown entry, and
        // loadBanner runs with an empty AdMob banner id.
        switchOff(admob = false, fan = false, startApp = false)
        val layout = LinearLayoutCompat(app)
        AdManager.loadAd2(AdType.BANNER, "STARTAPP", layout)
        AdManager.loadAd2(AdType.BANNER, "NONE", layout)
        AdConfig.providers = listOf("ADMOB", "", "FAN")
        AdManager.loadAd2(AdType.BANNER, "ADMOB", layout)
        AdConfig.providers = listOf("ADMOB", "OTHER", "FAN")
        AdManager.loadAd2(AdType.BANNER, "ADMOB", layout)
        AdConfig.providers = listOf("ADMOB", "FAN", "STARTAPP")
        AdConfig.admobBannerId = ""
        AdManager.loadBanner(layout)
        idle()
        assertEquals(0, layout.childCount)
    }

    class GalleryScreen : BaseActivity() {
        /**
         * A minimal BaseActivity, needed only so that dispatch can be called on a real activity.
         */
        override fun getLayoutId() = R.layout.layout_fan_native_container
    }
}
