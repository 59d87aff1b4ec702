/*
 * Receives WebView download requests, derives a file name from the URL, Content-Disposition header
 * and MIME type through URLUtil.guessFileName, and checks that the listener holds a WebView.
 */
package app.webview.download;

import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import im.delight.android.webview.AdvancedWebView;

import java.util.Objects;

public class WebViewDownloadListener implements DownloadListener {

    public final AdvancedWebView webView;

    /**
     * Constructor
     *
     * @param webView The WebView instance
     */
    public WebViewDownloadListener(final AdvancedWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

        URLUtil.guessFileName(url, contentDisposition, mimetype);
        // Throws NullPointerException here if the constructor was given null.
        Objects.requireNonNull(webView);
    }
}
