/*
 * Calls onDownloadStart with a PDF attachment on a WebViewDownloadListener built around a
 * Robolectric AdvancedWebView and expects it to return normally. The same call on a listener built
 * with a null WebView must throw NullPointerException.
 */
package app.webview.download

import im.delight.android.webview.AdvancedWebView
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebViewDownloadListenerTest {
    private fun download(listener: WebViewDownloadListener) =
        listener.onDownloadStart("http://127.0.0.1/files/guide.pdf", "agent", "attachment; filename=guide.pdf", "application/pdf", 10)

    @Test
    fun takesDownloadsFromItsWebViewAndFailsWithoutOne() {
        val webView = AdvancedWebView(RuntimeEnvironment.getApplication())
        val listener = WebViewDownloadListener(webView)
        webView.setDownloadListener(listener)
        download(listener)
        // The null WebView fails only when a download starts, not in the constructor.
        assertThrows(NullPointerException::class.java) { download(WebViewDownloadListener(null)) }
    }
}
