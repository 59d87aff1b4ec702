/*
 * Launches SplashActivity from the package's launcher intent against a local AdsConfigServer and
 * checks where it goes next. It opens the dashboard when a config URL is set, whether or not that
 * URL loads, and opens the gallery after a delay when the URL is blank. The server starts with
 * each test instance and stops in tearDown. next() polls for started activities while advancing
 * the shadow clock in 50 ms steps and returns null if none appears in time, and the last test
 * feeds a FakeAppUpdateManager straight to UpdateSuccessListener.
 */
package jp.LorveNor.Uma_Musume.presentation.main

import android.app.Activity
import android.os.Looper
import app.ads.AdConfig
import app.gallery.core.config.AppConstants
import app.gallery.core.presentation.main.UpdateSuccessListener
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import jp.LorveNor.Uma_Musume.DashboardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ads.AdsConfigServer
import java.time.Duration

/** SplashActivity started from the app's launcher intent; its update check fails (no Play Store here). */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val ads = AdsConfigServer.start()

    @After
    fun tearDown() {
        ads.stop()
        stopKoin()
    }

    private fun launch(): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        // The launcher intent must exist, so the manifest has to declare a launcher activity for
        // this package.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    /** The screen the activity opens next (class name), waiting up to 10 s. */
    private fun next(activity: Activity): String? {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            // nextStartedActivity pops the intent, so each call returns a newly started screen.
            shadowOf(activity).nextStartedActivity?.let { return it.component!!.className }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun theServedConfigIsAppliedThenTheDashboardOpens() {
        AppConstants.adsConfigUrl = ads.url("ads.json")
        val splash = launch()
        assertEquals(DashboardActivity::class.java.name, next(splash))
        // These values come from the served ads.json, which shows that it was parsed into
        // AdConfig.
        assertEquals("ca-app-pub-0000000000000001/1000000001", AdConfig.admobBannerId)
        assertEquals("200000001", AdConfig.startAppId)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun anUnreachableConfigStillOpensTheDashboard() {
        AppConstants.adsConfigUrl = ads.url("ads.json")
        // Stopping the server before launch makes the config fetch fail.
        ads.stop()
        assertEquals(DashboardActivity::class.java.name, next(launch()))
    }

    @Test
    fun aBlankConfigUrlOpensTheGalleryAfterTheDelay() {
        AppConstants.adsConfigUrl = ""
        val splash = launch()
        // After one second on the clock nothing has started yet, so the gallery waits longer than
        // that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertNull(shadowOf(splash).nextStartedActivity)
        assertEquals(HomeActivity::class.java.name, next(splash))
    }

    @Test
    fun anAvailableUpdateStartsTheImmediateFlowAndNoneGoesOn() {
        AppConstants.adsConfigUrl = ""
        // Only create() is run, so the test drives the update listener itself.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        val updates = FakeAppUpdateManager(splash)
        updates.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        updates.appUpdateInfo.addOnSuccessListener(UpdateSuccessListener(splash, updates))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(updates.isImmediateFlowVisible)

        updates.setUpdateNotAvailable()
        // A fresh listener on the no-update info lets the splash carry on to the gallery.
        updates.appUpdateInfo.addOnSuccessListener(UpdateSuccessListener(splash, updates))
        assertEquals(HomeActivity::class.java.name, next(splash))
    }
}
