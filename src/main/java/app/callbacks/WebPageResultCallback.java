/*
 * Receives a value back from a WebView call and reacts according to kind, always treating the
 * client as a HostWebViewClient. Kind 0 expects the page text as a non-null String and matches it
 * against three known messages. A match shows HostServerWebview's error views or replaces the page
 * with an error document. Every other kind sets pageLoading to true and calls showWebView.
 */
package app.callbacks;

import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebViewClient;

import com.ralbebex.grade12.HostServerWebview;

public final class WebPageResultCallback implements ValueCallback {
    public final int kind;
    public final WebViewClient client;

    public WebPageResultCallback(WebViewClient client, int kind) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public void onReceiveValue(Object value) {
        switch (this.kind) {
            case 0:
                // Shows the error views or an error page depending on the page text
                HostWebViewClient hostWebViewClient = (HostWebViewClient) this.client;
                String str = (String) value;
                View view = null;
                // The messages are checked in order, so a page that contains several of them takes
                // only the first match.
                if (str.contains("Google Drive can't scan this file for viruses")) {
                    view = ((HostServerWebview) hostWebViewClient.host).errorButton;
                } else if (str.contains("Sorry, you can't view or download this file at this time.")) {
                    // This message shows both the error button and the error text, while the
                    // virus-scan case shows only the button.
                    HostServerWebview hostServerWebview = (HostServerWebview) hostWebViewClient.host;
                    hostServerWebview.errorButton.setVisibility(View.VISIBLE);
                    view = hostServerWebview.errorText;
                } else {
                    // For a "not available" page, a script stops loading and rewrites the document
                    // with a red blinking message. The btoa/atob pair encodes and then decodes the
                    // same HTML before document.write. No native view changes here, and the null
                    // callback means no result comes back.
                    if (str.contains("Web page not available")) {
                        ((HostServerWebview) hostWebViewClient.host).webView.evaluateJavascript("var errorHtml = '<html><head><style>body { display: flex; align-items: center; justify-content: center; height: 100vh; background-color: #ffffff; }h1 { color: #ff0000; font-size: 24px; text-align: center; animation: blink 1s infinite; }@keyframes blink { 0% { opacity: 0; } 50% { opacity: 1; } 100% { opacity: 0; } }</style></head><body><h1>ERROR: Please Use Cloud Storage</h1></body></html>';var encodedHtml = btoa(errorHtml);window.stop();document.open();document.write(atob(encodedHtml));document.close();", null);
                    }
                    // Page text that matches none of the messages leaves all views unchanged.
                    return;
                }
                view.setVisibility(View.VISIBLE);
                return;
            // Kind 1 and any other kind do the same thing: set the flag and show the WebView.
            case 1:
                HostWebViewClient hostWebViewClient2 = (HostWebViewClient) this.client;
                hostWebViewClient2.pageLoading = true;
                hostWebViewClient2.showWebView();
                return;
            default:
                HostWebViewClient hostWebViewClient3 = (HostWebViewClient) this.client;
                hostWebViewClient3.pageLoading = true;
                hostWebViewClient3.showWebView();
                return;
        }
    }
}
