/*
 * Runs the WordPress guide screens against a local WordPress server whose URL goes into
 * AppConstants.wordpressUrl in setUp. guide() builds WpActivity or WpActivityJava and returns the
 * page fragment nested in its first fragment. The tests page through 25 posts and reload on pull,
 * retry from the error dialog, tap rows to open WordPressDetailActivityKT, drive
 * WordPressFragmentKT directly, and reload an interstitial after it is shown.
 * WordPressFragment.counter is reset in setUp because it belongs to the class, not to one
 * fragment.
 */
package jp.LorveNor.Uma_Musume.wordpress

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.main.ui.ErrorDialog
import app.gallery.core.config.AppConstants
import ads.ui.AdTemplate
import com.squareup.picasso.PicassoProvider
import jp.LorveNor.Uma_Musume.R
import jp.LorveNor.Uma_Musume.WpActivity
import jp.LorveNor.Uma_Musume.WpActivityJava
import jp.LorveNor.Uma_Musume.wordpress.model.Post
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.wordpress.WordPressServer

@RunWith(RobolectricTestRunner::class)
class WpActivityTest {
    private val server = WordPressServer.start()

    @Before
    fun setUp() {
        AppConstants.wordpressUrl = server.url()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        WordPressFragment.counter = 0
    }

    @After
    fun stop() {
        server.stop()
        // Clears the global Koin context so the next test starts without one.
        stopKoin()
    }

    /** The first page of the guide, as DashboardActivity opens it. */
    private fun guide(activity: Class<out FragmentActivity> = WpActivity::class.java): Fragment {
        // The activity's first fragment, named tabs here, gets its page as a child fragment only
        // later, hence the wait.
        val tabs = Robolectric.buildActivity(activity).setup().get().supportFragmentManager.fragments[0]
        waitUntil("page fragment") { tabs.childFragmentManager.fragments.isNotEmpty() }
        return tabs.childFragmentManager.fragments[0]
    }

    private fun Fragment.list() = requireView().findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * Yields null until the dialog fragment exists, so waitUntil can poll it; the dialog is read
     * as AlertDialog to reach its buttons.
     */
    private fun Fragment.errorDialog() = (childFragmentManager.findFragmentByTag(ErrorDialog.TAG) as ErrorDialog?)
        ?.dialog as AlertDialog?

    /** What a pull does once the spinner is let go (view animations don't run here). */
    private fun pullToRefresh(layout: SwipeRefreshLayout) = (SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        .apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    @Test
    fun listsThePostsLoadsMoreOnScrollAndRefreshesOnPull() {
        val list = guide().list()
        // At least 10, the size of the first page; a second page may already be in by the time
        // this checks.
        waitUntil("first pages") { (list.adapter?.itemCount ?: 0) >= 10 }
        // a user keeps scrolling to the end until the last page is in
        waitUntil("all pages") { list.scrollToPosition(list.adapter!!.itemCount - 1); list.adapter!!.itemCount == 25 }
        // Only requests made after this point count, so the first load's page-1 request is not
        // taken for the reload.
        val requests = server.requests.size
        pullToRefresh(list.parent as SwipeRefreshLayout)
        // The ampersands on both sides match only the page parameter equal to 1, not page=10 or
        // per_page=1.
        waitUntil("reload") { server.requests.drop(requests).any { it.contains("&page=1&") } }
    }

    @Test
    fun aServerErrorShowsTheDialogWhoseRetryLoadsThePosts() {
        server.failing = true
        val page = guide()
        waitUntil("dialog") { page.errorDialog() != null }
        server.failing = false
        page.errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("posts") { page.list().adapter!!.itemCount >= 10 }
    }

    @Test
    fun aTapOpensThePostAndCountsTowardsTheInterstitial() {
        val page = guide()
        val list = page.list()
        waitUntil("posts") { list.findViewHolderForAdapterPosition(0) != null }
        // The test expects the shared counter to go 1, 2, 3, back to 0 on the fourth tap and 1 on
        // the fifth.
        for (expected in listOf(1, 2, 3, 0, 1)) {
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            assertEquals(expected, WordPressFragment.counter)
        }
        val intent = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(WordPressDetailActivityKT::class.java.name, intent.component!!.className)
        assertEquals(125L, (intent.getSerializableExtra("post") as Post).id)
        // Built from the intent the tap started, so the detail screen reads the Post extra just
        // checked.
        val detail = Robolectric.buildActivity(WordPressDetailActivityKT::class.java, intent).setup().get()
        val html = shadowOf(detail.webView).lastLoadDataWithBaseURL
        // The base URL is the site address plus /guide/125/, so relative links in the content
        // resolve against the post's own path.
        assertEquals(server.site() + "/guide/125/", html.baseUrl)
        assertEquals(true, html.data.contains("<h3>25. End closers</h3><p>End closers: notes for part 25"))
        waitUntil("featured image") { server.requests.contains("/wp-content/uploads/guide-525.png") }
    }

    @Test
    fun theJavaActivityListsThePostsToo() {
        val list = guide(WpActivityJava::class.java).list()
        waitUntil("posts") { (list.adapter?.itemCount ?: 0) >= 10 }
    }

    @Test
    fun theKotlinFragmentShowsTheDialogAndOpensAPost() {
        server.failing = true
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Built directly with category 70441 and AdTemplate.TEMPLATE1, with failing already on, so
        // its first load meets the error.
        val page = WordPressFragmentKT().newInstance(AdTemplate.TEMPLATE1, server.url(), "70441", false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        waitUntil("dialog") { page.errorDialog() != null }
        server.failing = false
        page.errorDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A view holder at position 0 means the row is laid out, not only in the adapter, so it
        // can take a click.
        waitUntil("posts") { page.list().findViewHolderForAdapterPosition(0) != null }
        for (expected in listOf(1, 2, 3, 0, 1)) {
            page.list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            // Here the count is the fragment's own counter, with the same 1, 2, 3, 0, 1 sequence
            // as the shared one.
            assertEquals(expected, page.counter)
        }
        val intent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(125L, (intent.getSerializableExtra("post") as Post).id)
    }

    @Test
    fun theGuidesInterstitialHolderLoadsTheNextAdWhenOneCloses() {
        val ad = (guide() as WordPressFragment).interstitialAdHelper.interstitial
        waitUntil("ad") { ad.isLoaded }
        ad.show()
        waitUntil("next ad") { ad.isLoaded }
    }
}
