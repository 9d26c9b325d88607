/*
 * Extends the platform WebViewClient with a final bindView method that takes a WebView.
 */
package app.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ProxyWebViewClient extends WebViewClient {

    public final void bindView(WebView webView) {
        // 调用时总是抛出 NullPointerException
        throw null;
    }
}
