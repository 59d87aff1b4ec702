/*
 * Launches the dashboard under Robolectric and checks what its setup leaves behind: a messaging
 * topic subscription, a banner in the ad layout, and buttons that start the gallery and guide
 * screens. Each test runs the main looper after setup so that posted work finishes before the
 * asserts. tearDown clears the MobileAds.noFill flag and stops Koin so the next test starts from
 * scratch.
 */
package jp.LorveNor.Uma_Musume

import android.os.Looper
import android.view.View
import com.google.android.gms.ads.MobileAds
import com.google.firebase.messaging.FirebaseMessaging
import jp.LorveNor.Uma_Musume.presentation.main.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DashboardActivityTest {
    @After
    fun tearDown() {
        // noFill is a static flag, so it is reset here to keep one test's setting out of the next.
        MobileAds.noFill = false
        stopKoin()
    }

    @Test
    fun subscribesPlacesABannerAndItsButtonsOpenTheGalleryAndTheGuide() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("lorvenor_uma_topic" in FirebaseMessaging.getInstance().topics)
        assertEquals(1, dashboard.adLayout!!.childCount)

        dashboard.findViewById<View>(R.id.wallpaper).performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
        dashboard.findViewById<View>(R.id.guide).performClick()
        assertEquals(WpActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
    }

    @Test
    fun keepsItsButtonsInViewAboveAnAudienceNetworkBanner() {
        // With AdMob set to report no fill, the test expects an Audience Network AdView to take
        // the banner slot instead.
        MobileAds.noFill = true
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val banner = dashboard.adLayout!!.getChildAt(0)
        assertTrue(banner is com.facebook.ads.AdView && banner.height > 0)
        val guide = dashboard.findViewById<View>(R.id.guide)
        assertTrue(guide.height > 0 && guide.bottom <= dashboard.adLayout!!.top)
    }
}
