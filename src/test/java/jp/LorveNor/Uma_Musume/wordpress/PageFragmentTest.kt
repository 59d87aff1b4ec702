/*
 * Adds PageFragment to a bare FragmentActivity, pointed at a local WordPress server, and checks
 * three paths. A normal load puts the page HTML in its WebView and requests the featured image. A
 * server error shows ErrorDialog, whose positive button loads again. A failed request shows a
 * snackbar, whose action loads again. The server flags are set before the fragment is shown, so
 * the first request already meets them.
 */
package jp.LorveNor.Uma_Musume.wordpress

import android.content.DialogInterface
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.base.main.ui.ErrorDialog
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.wordpress.WordPressServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PageFragmentTest {
    private val server = WordPressServer.start()

    @Before
    fun picasso() {
        // Picasso takes its context from this provider, so it must be set up before any image is
        // requested.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    @After
    fun stop() = server.stop()

    private fun show(url: String): PageFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PageFragment.newInstance(url, "7", false)
        // commitNow runs the transaction at once, so the fragment's view and WebView exist when
        // show returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * An empty string before any load keeps the contains checks false instead of failing on null.
     */
    private fun html(fragment: PageFragment) = shadowOf(fragment.webView).lastLoadDataWithBaseURL?.data ?: ""

    @Test
    fun showsThePageWithItsFeaturedImage() {
        val fragment = show(server.url())
        waitUntil("page") { html(fragment).contains("<h3>About</h3><p>About this guide.</p>") }
        waitUntil("image request") { server.requests.contains("/wp-content/uploads/guide-501.png") }
    }

    @Test
    fun anApiErrorShowsTheDialogWhoseRetryRefreshes() {
        server.failing = true
        val fragment = show(server.url())
        waitUntil("dialog") { fragment.childFragmentManager.findFragmentByTag(ErrorDialog.TAG) != null }
        val dialog = (fragment.childFragmentManager.findFragmentByTag(ErrorDialog.TAG) as ErrorDialog).dialog
                as androidx.appcompat.app.AlertDialog
        // Cleared before the click, so the page text seen afterwards can only come from the
        // retry's load.
        server.failing = false
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("page") { html(fragment).contains("About this guide.") }
    }

    @Test
    fun aFailedRequestShowsTheSnackbarWhoseRetryRefreshes() {
        server.offline = true
        val fragment = show(server.url())
        var action: TextView? = null
        waitUntil("snackbar") {
            action = fragment.requireActivity().findViewById<TextView?>(com.google.android.material.R.id.snackbar_action)
            action != null
        }
        server.offline = false
        action!!.performClick()
        waitUntil("page") { html(fragment).contains("About this guide.") }
    }
}
