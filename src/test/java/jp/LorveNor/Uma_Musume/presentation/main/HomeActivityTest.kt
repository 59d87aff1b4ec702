/*
 * Drives the gallery screen end to end. It points AppConstants.photoApiUrl at a local
 * PhotoBoardServer, fixes the search keywords, page sizes and ad mediator order, and then starts
 * HomeActivity through an ActivityController kept in a field. Helpers idle the main looper in 100
 * ms steps, poll a condition for up to 30 s while idling, click a view and return what it started,
 * and fetch the first album page fragment by its tag "f0". The tests cover paging and native ad
 * placement, tab titles, the scroll listener's trigger, the drawer and menu targets, the rate
 * dialog, and the native ad chosen for the info and exit dialogs.
 */
package jp.LorveNor.Uma_Musume.presentation.main

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ads.AdConfig
import app.ads.AdManager
import app.ads.AdType
import app.config.DefaultSearchConfig
import app.core.common.presentation.main.album.AlbumFragment
import app.gallery.core.config.AppConstants
import app.presentation.home.wallpapers.AlbumScrollListener
import com.google.android.material.tabs.TabLayout
import jp.LorveNor.Uma_Musume.R
import jp.LorveNor.Uma_Musume.data.db.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import server.photos.PhotoBoardServer
import java.io.File
import java.util.concurrent.TimeUnit

/** The gallery as the dashboard starts it, against the stand-in photo server and ad SDKs. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private lateinit var photos: PhotoBoardServer
    private lateinit var controller: ActivityController<HomeActivity>
    /**
     * This reads the controller on every access rather than caching the activity, so code that
     * runs after a recreate sees the instance the controller holds now.
     */
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        photos = PhotoBoardServer(File("stubs/server/photos"), 4)
        AppConstants.photoApiUrl = photos.url()
        // Two keywords give two tabs; tests that need a single album or a hidden tab bar overwrite
        // this list before start().
        DefaultSearchConfig.searchKeywords = listOf("Uma Musume", "Uma")
        DefaultSearchConfig.defaultPageSize = 4
        DefaultSearchConfig.maxPageSize = 4
        // Every test begins with AdMob first in the mediator order; the dialog test reorders this
        // list partway through.
        AdConfig.mediators = listOf("ADMOB", "FAN", "STARTAPP")
    }

    @After
    fun tearDown() {
        GlobalContext.get().get<AppDatabase>().close()
        stopKoin()
        photos.stop()
    }

    private fun start(): HomeActivity {
        val app = RuntimeEnvironment.getApplication()
        // setup() runs create, start, resume and the first layout pass, and idle() then lets the
        // work posted during startup run.
        controller = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup()
        idle()
        return activity
    }

    /**
     * Runs the main-looper tasks that fall due within 100 ms of the shadow clock, so short delayed
     * posts fire as well.
     */
    private fun idle() = ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)

    private fun waitFor(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!until()) {
            check(System.currentTimeMillis() < deadline) { "timed out: ${photos.requests}" }
            idle()
            Thread.sleep(10)
        }
    }

    private fun click(id: Int): Intent? {
        activity.findViewById<View>(id).performClick()
        // nextStartedActivity pops the intent, so each click sees only what it started itself, or
        // null if it started nothing.
        return shadowOf(activity).nextStartedActivity
    }

    private fun page() = activity.supportFragmentManager.findFragmentByTag("f0") as AlbumFragment

    @Test
    fun albumPageShowsPhotosWithNativeAdsLoadsMoreAtTheEndAndOpensTheTappedPhoto() {
        // one album: a second tab's rows landing first would make Room re-emit this album empty
        DefaultSearchConfig.searchKeywords = listOf("Uma Musume")
        start()
        val grid = page().requireView().findViewById<RecyclerView>(R.id.rvPhoto)
        val adapter = grid.adapter!!
        val pages = { photos.requests.filter { it.contains("uma-musume") } }
        // 10 pins, 4 a page: page 1 from loadAlbum, then pages 2, 3 and the empty 4 as the grid scrolls to its end
        waitFor {
            // Scrolling to the last item on every round keeps the scroll listener asking for
            // further pages until one comes back empty. The wait then ends at four page requests,
            // 13 items and a hidden spinner.
            if (adapter.itemCount > 0) grid.scrollToPosition(adapter.itemCount - 1)
            pages().size == 4 && adapter.itemCount == 13 && page().requireView().findViewById<View>(R.id.spin_kit).visibility == View.GONE
        }
        assertEquals((1..4).map { "/pidgets/boards/sample_pinner/uma-musume$it/pins/" }, pages())
        val ads = (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == R.layout.item_row_native_ad }
        // Ten photos with an ad after every three give this layout: positions 0-2 are photos, 3 is
        // an ad, 4-6 are photos, 7 is an ad, 8-10 are photos, 11 is an ad and 12 is a photo. That
        // makes 13 items, which matches the wait above.
        assertEquals(listOf(3, 7, 11), ads)

        // Scrolling back to the top lays out the first row, so it has a view holder to tap.
        grid.scrollToPosition(0)
        idle()
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoViewActivity::class.java.name, opened.component!!.className)
        // The album extra carries the keyword as written, not the lower-case form that appears in
        // the request path.
        assertEquals("Uma Musume", opened.getStringExtra("album"))
        assertTrue(opened.hasExtra("photo"))
    }

    @Test
    fun tabsNameTheKeywordsAndASingleKeywordHidesThem() {
        val tabs = start().findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(View.VISIBLE, tabs.visibility)
        assertEquals(listOf("Uma Musume", "Uma"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        // Each start() builds a fresh controller, so the second launch reads the single-keyword
        // list.
        DefaultSearchConfig.searchKeywords = listOf("Uma")
        assertEquals(View.GONE, start().findViewById<View>(R.id.tab_layout).visibility)
    }

    @Test
    fun scrollListenerLoadsNearTheEndOnceAndStartsOverWhenTheListShrinks() {
        start()
        // Grid overrides only the item count and the last visible positions, so the test can set
        // both directly; every span reports the same last position.
        class Grid(var total: Int, var last: Int) : StaggeredGridLayoutManager(2, VERTICAL) {
            override fun getItemCount() = total
            override fun findLastVisibleItemPositions(into: IntArray?) = into!!.apply { fill(last) }
        }
        val grid = Grid(30, 5)
        val listener = AlbumScrollListener(page(), grid)
        val view = RecyclerView(activity)
        listener.onScrolled(view, 0, 0)
        // 5 rows on 2 spans: the next page is asked for once the last visible position passes 30 - 10
        assertEquals(0, listener.currentPage)
        // 21 is past 30 - 10, so this scroll asks for page 1 and shows the spinner.
        grid.last = 21
        listener.onScrolled(view, 0, 0)
        assertEquals(1, listener.currentPage)
        assertEquals(View.VISIBLE, page().requireView().findViewById<View>(R.id.spin_kit).visibility)
        // Scrolling again in the same state keeps the page at 1, so one crossing of the threshold
        // requests only once.
        listener.onScrolled(view, 0, 0)
        assertEquals(1, listener.currentPage)
        // A total below the remembered one resets the page to 0 and records 10 as the new previous
        // total.
        grid.total = 10
        grid.last = 0
        listener.onScrolled(view, 0, 0)
        assertEquals(0, listener.currentPage)
        assertEquals(10, listener.previousTotal)
    }

    @Test
    fun drawerEntriesAndTheMenuOpenTheirScreens() {
        start()
        val store = Uri.parse("market://details?id=${activity.packageName}")
        // The guide entry opens the store page for this package, the same target the rate dialog
        // uses.
        assertEquals(store, click(R.id.btnGuide)!!.data)
        assertEquals(FavoriteActivity::class.java.name, click(R.id.btnFavorite)!!.component!!.className)
        val privacy = click(R.id.btnPrivacyPolicy)!!
        assertEquals(PrivacyPolicyActivity::class.java.name, privacy.component!!.className)
        val share = click(R.id.btnShare)!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the SEND intent, whose text must end with a newline followed by the
        // package name.
        val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.endsWith("\n" + activity.packageName))
        assertEquals("developer", click(R.id.btnMoreApps)!!.data!!.lastPathSegment)
        shadowOf(activity).clickMenuItem(R.id.actionPrivacyPolicy)
        assertEquals(PrivacyPolicyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Reusing the intent that the drawer button started checks that it carries everything the
        // privacy screen needs to show its text.
        val policy = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, privacy).setup().get()
        assertEquals(policy.getString(R.string.privacy_policy_text), policy.findViewById<TextView>(R.id.txtPrivacyPolicy).text.toString())

        val before = activity
        // Home rebuilds the activity: the old instance is destroyed and the controller hands back
        // a new one.
        before.findViewById<View>(R.id.btnHome).performClick()
        idle()
        assertTrue(before.isDestroyed)
        assertNotSame(before, activity)
    }

    @Test
    fun rateDialogOpensTheStoreOnlyFromThreeStars() {
        start()
        click(R.id.btnRate)
        val dialog = ShadowDialog.getLatestDialog()
        val stars = dialog.findViewById<RatingBar>(R.id.ratingStars)
        val rate = dialog.findViewById<Button>(R.id.moreapp)
        rate.performClick()
        assertEquals("Looks like you haven't made your choice about us.", ShadowToast.getTextOfLatestToast())
        stars.rating = 2f
        // Below three stars the button reads Cancel but stays enabled; tapping it shows a warning
        // and starts nothing.
        assertEquals("Cancel", rate.text.toString())
        assertTrue(rate.isEnabled)
        rate.performClick()
        assertEquals("Please, Rate 3 or Above Stars", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        stars.rating = 4f
        // This thanks toast comes from changing the rating itself, before any tap.
        assertEquals("Thanks, for Rate us!", ShadowToast.getTextOfLatestToast())
        rate.performClick()
        assertEquals(Uri.parse("market://details?id=${activity.packageName}"), shadowOf(activity).nextStartedActivity.data)
        // A tap at four stars opens the store page and dismisses the dialog.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun infoAndExitDialogsShowTheFirstLoadedNativeAdInMediatorOrder() {
        start()
        // AdMob's native ads came with App; Audience Network's loads as the next provider
        AdManager.loadAd2(AdType.NATIVE, "ADMOB", context = activity)
        // Polling keeps the looper running, so the load callback can arrive.
        waitFor { AdManager.fanManager.nativeAd?.isAdLoaded == true }
        // Returns which of the three provider layouts are visible; the asserts expect exactly one.
        fun shown(dialog: Dialog) = listOf(R.id.layout_native, R.id.layout_native_fan, R.id.layout_native_startapp)
            .filter { dialog.findViewById<View>(it).visibility == View.VISIBLE }
        click(R.id.btnInfo)
        // With ADMOB first in the mediator list, the AdMob layout is the one shown.
        assertEquals(listOf(R.id.layout_native), shown(ShadowDialog.getLatestDialog()))
        // The mediator list is read again when the next dialog opens, so putting FAN first
        // switches the layout.
        AdConfig.mediators = listOf("FAN", "ADMOB", "STARTAPP")
        click(R.id.btnInfo)
        val info = ShadowDialog.getLatestDialog()
        assertEquals(listOf(R.id.layout_native_fan), shown(info))
        info.findViewById<View>(R.id.moreapp).performClick()
        assertEquals("developer", shadowOf(activity).nextStartedActivity.data!!.lastPathSegment)
        info.findViewById<View>(R.id.feedback).performClick()
        assertFalse(info.isShowing)
        assertEquals(Uri.parse("market://details?id=${activity.packageName}"), shadowOf(activity).nextStartedActivity.data)

        // back: an open drawer closes first, then the exit dialog shows
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        // Passing false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(GravityCompat.START, false)
        activity.onBackPressed()
        // the slide ends on the next frame after its duration
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // computeScroll applies the finished slide, so isDrawerOpen reads false afterwards.
        drawer.computeScroll()
        idle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        // The first back press only closed the drawer, so the latest dialog is still the info
        // dialog.
        assertTrue(ShadowDialog.getLatestDialog() === info)
        activity.onBackPressed()
        val exit = ShadowDialog.getLatestDialog()
        assertTrue(exit.isShowing)
        // The exit dialog follows the same mediator order, so it shows the FAN layout too.
        assertEquals(listOf(R.id.layout_native_fan), shown(exit))
        assertNull(activity.exitDialog)
    }
}
