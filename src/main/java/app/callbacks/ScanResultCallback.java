/*
 * Checks the page text returned by evaluateJavascript for known messages and shows or hides error
 * controls on HostDriveWebview. The message checks run in a fixed order, and the first one that
 * matches returns. Only when none matches does the URL stored at construction decide the error
 * bar's visibility. A page-not-available result also replaces the page with a generated error
 * page.
 */
package app.callbacks;

import android.view.View;
import android.webkit.ValueCallback;

import app.tasks.HostActivity;
import com.ralbebex.grade12.HostDriveWebview;

/**
 * Takes page text from evaluateJavascript and shows error controls on HostDriveWebview. The
 * owner's host must be a HostDriveWebview, or the casts throw.
 */
public final class ScanResultCallback implements ValueCallback {
    public final HostWebViewClient owner;

    public final String url;

    @Override
    public final void onReceiveValue(Object obj) {
        // evaluateJavascript hands back its result as JSON text, so page text arrives quoted;
        // contains still finds the phrases inside it.
        String result = (String) obj;

        HostActivity hostActivity = owner.host;
        // Checked first, so a page holding both this text and a later message gets this treatment
        // only.
        if (result.contains("Google Drive can't scan this file for viruses")) {
            HostDriveWebview hostDriveWebview = (HostDriveWebview) hostActivity;
            hostDriveWebview.errorButtonLayout.setVisibility(View.VISIBLE);
            hostDriveWebview.errorText.setVisibility(View.VISIBLE);
            // Unlike the other message cases, errorRetryButton stays hidden and the page is set to
            // 150% scale.
            hostDriveWebview.webView.setInitialScale(150);
            return;
        }

        if (result.contains("Sorry, you can't view or download this file at this time.")) {
            HostDriveWebview hostDriveWebview = (HostDriveWebview) hostActivity;
            hostDriveWebview.errorButtonLayout.setVisibility(View.VISIBLE);
            hostDriveWebview.errorRetryButton.setVisibility(View.VISIBLE);
            hostDriveWebview.errorText.setVisibility(View.VISIBLE);
            return;
        }

        if (result.contains("Web page not available")) {
            // The script stops loading, base64-encodes the error markup with btoa, and writes it
            // back with atob into a fresh document, showing a blinking red heading in place of the
            // page.
            String errorScript = "var errorHtml = '<html><head><style>body { display: flex; align-items: flex-start; justify-content: center; height: 100vh; background-color: #ffffff; margin: 0; }h1 { color: #ff0000; font-size: 24px; text-align: center; animation: blink 1s infinite; }@keyframes blink { 0% { opacity: 0; } 50% { opacity: 1; } 100% { opacity: 0; } }</style></head><body><h1>ERROR: Something Went Wrong!</h1></body></html>';" + "var encodedHtml = btoa(errorHtml);" + "window.stop();" + "document.open();" + "document.write(atob(encodedHtml));" + "document.close();";
            HostDriveWebview hostDriveWebview = (HostDriveWebview) hostActivity;
            hostDriveWebview.webView.evaluateJavascript(errorScript, null);
            hostDriveWebview.errorButtonLayout.setVisibility(View.VISIBLE);
            hostDriveWebview.errorRetryButton.setVisibility(View.VISIBLE);
            hostDriveWebview.errorText.setVisibility(View.VISIBLE);
            return;
        }

        // Reached only when no message matched. The URL given at construction decides here, not
        // the page's current address.
        String pageUrl = url;

        // A URL under this prefix hides the whole error bar, and one under the next prefix shows
        // it. Any other URL leaves visibility as it was.
        if (pageUrl.contains("https://drive.google.com/drive/")) {
            HostDriveWebview hostDriveWebview = (HostDriveWebview) hostActivity;
            hostDriveWebview.errorButtonLayout.setVisibility(View.GONE);
            return;
        }

        if (pageUrl.contains("https://content.example/")) {
            HostDriveWebview hostDriveWebview = (HostDriveWebview) hostActivity;
            hostDriveWebview.errorButtonLayout.setVisibility(View.VISIBLE);
        }
    }

    public ScanResultCallback(HostWebViewClient hostWebViewClient, String url) {
        owner = hostWebViewClient;
        this.url = url;
    }
}
