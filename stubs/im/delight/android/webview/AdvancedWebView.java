// Stand-in for AdvancedWebView (im.delight.android.webview), a WebView subclass: the app only
// inflates it from layouts and calls the WebView methods it inherits.
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context) {
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
