/*
 * Builds HomeActivity against a local photo board server and runs ClickDispatcher with actions 0
 * to 8 in turn, idling the main looper after each. The test expects 0 to close the open drawer and
 * 1 to show the disclaimer dialog. It expects 2 to open the store page, 3 to 6 to start four
 * screens in list order, 7 to send a share text and 8 to open the more-apps link.
 */
package unnamed

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import app.gallery.core.config.AppConstants
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import jp.LorveNor.Uma_Musume.DashboardActivity
import jp.LorveNor.Uma_Musume.R
import jp.LorveNor.Uma_Musume.WpActivity
import jp.LorveNor.Uma_Musume.presentation.main.FavoriteActivity
import jp.LorveNor.Uma_Musume.presentation.main.HomeActivity
import jp.LorveNor.Uma_Musume.presentation.main.PrivacyPolicyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.photos.PhotoBoardServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ClickDispatcherTest {
    private val photos = PhotoBoardServer.start()

    @After
    fun tearDown() {
        photos.stop()
        stopKoin()
    }

    @Test
    fun eachActionDoesItsJobOnTheGallery() {
        AppConstants.photoApiUrl = photos.url()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        // A null view is passed, so each action must work from its number and the activity alone.
        val click = { action: Int -> ClickDispatcher(action, home).onClick(null); idle() }
        val next = { shadowOf(home).nextStartedActivity }

        val drawer = home.findViewById<DrawerLayout>(R.id.drawer_layout)
        // 3 is Gravity.LEFT; false opens the drawer without animation, so it is open before the
        // click.
        drawer.openDrawer(3, false)
        click(0)
        // Closing is animated: the main clock is moved 500 ms so the drawer's animation can run
        // before its last frame is forced below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        drawer.computeScroll() // the frame that ends the close animation
        idle()
        assertFalse(drawer.isDrawerOpen(3))

        click(1)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialog.isShowing)
        assertEquals(home.getString(R.string.disclaimer_text), (dialog.getCustomView() as TextView).text)

        click(2)
        assertEquals("market://details?id=${home.packageName}", next().dataString)
        val screens = listOf(PrivacyPolicyActivity::class, DashboardActivity::class, FavoriteActivity::class, WpActivity::class)
        for ((i, screen) in screens.withIndex()) {
            click(3 + i)
            assertEquals(screen.java.name, next().component!!.className)
        }

        click(7)
        // The started intent carries the share intent in EXTRA_INTENT, the way
        // Intent.createChooser builds it.
        val share = next().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Try this wallpaper app: http://play.google.com/store/apps/details?id=${home.packageName}",
            share.getStringExtra(Intent.EXTRA_TEXT))
        click(8)
        assertEquals(home.getString(R.string.more_app_link), next().dataString)
    }
}
