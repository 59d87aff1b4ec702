/*
 * Builds PostViewModel for category 70441 against a local WordPress server and keeps the latest
 * paged list and request state in list and state for waitUntil to poll. The tests expect pages of
 * 10 that follow the API page numbers, so the list grows to 10, 20 and then 25 as loadAround
 * reaches each page's last item. They also expect FAILED states whose callback's onComplete loads
 * the failed page again.
 */
package jp.LorveNor.Uma_Musume.wordpress

import ads.ui.AdTask
import app.wordpress.ui.AfterLoadCallback
import app.wordpress.ui.InitialLoadCallback
import app.wordpress.ui.InitialRetryCallback
import androidx.paging.PagedList
import jp.LorveNor.Uma_Musume.wordpress.model.Post
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.wordpress.WordPressServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PostDataSourceTest {
    private val server = WordPressServer.start()
    private var list: PagedList<Post>? = null
    private var state: AdTask? = null

    @After
    fun stop() = server.stop()

    /**
     * observeForever needs no lifecycle owner, so the model can be tested without an activity.
     */
    private fun model(url: String) = PostViewModel(url, "70441").also { m ->
        m.itemPagedList.observeForever { list = it }
        m.requestState.observeForever { state = it }
    }

    @Test
    fun pagesFollowTheApiPageNumbersUntilTheLastPage() {
        model(server.url())
        waitUntil("first page") { list?.size == 10 }
        assertEquals(125L, list!![0]!!.id)
        list!!.loadAround(9)
        waitUntil("second page") { list!!.size == 20 }
        list!!.loadAround(19)
        waitUntil("last page") { list!!.size == 25 && state?.status == AdTask.Status.SUCCESS }
        list!!.loadAround(24)
        // Idles the looper once, long enough for any load the loadAround above would start; the
        // next two lines then check that no fourth page was requested.
        waitUntil("idle") { true }
        assertEquals(3, server.requests.count { it.contains("/posts?") })
        assertTrue(server.requests.last().contains("categories=70441&page=3&per_page=10"))
    }

    @Test
    fun failedLoadsReportTheErrorAndTheirCallbackLoadsAgain() {
        server.failing = true
        model(server.url())
        waitUntil("error") { state?.status == AdTask.Status.FAILED }
        assertEquals("There has been a critical error on this website.", state!!.message)
        // The test expects the callback type to mark the failed step: InitialLoadCallback for the
        // first page, AfterLoadCallback for a later page, InitialRetryCallback when no connection
        // is made.
        assertTrue(state!!.callback is InitialLoadCallback)
        server.failing = false
        state!!.callback.onComplete()
        waitUntil("first page") { list?.size == 10 }

        server.failing = true
        list!!.loadAround(9)
        waitUntil("next page error") { state?.status == AdTask.Status.FAILED }
        assertTrue(state!!.callback is AfterLoadCallback)
        server.failing = false
        state!!.callback.onComplete()
        waitUntil("second page") { list!!.size == 20 }
    }

    @Test
    fun anUnreachableServerReportsTheFailure() {
        server.stop()
        model(server.url())
        waitUntil("failure") { state?.status == AdTask.Status.FAILED }
        assertTrue(state!!.callback is InitialRetryCallback)
    }
}
