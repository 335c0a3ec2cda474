/*
 * Controls the Back key on the HostDriveWebview's WebView. When the page has history and the view
 * has focus, Back shows a hint toast and needs a second press within 500 ms to finish the
 * activity. The activity's adFlag marks that an exit is pending. In the other cases a Back press
 * steps the page back.
 */
package app.callbacks;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.ralbebex.grade12.HostDriveWebview;

public final class WebviewKeyListener implements android.view.View.OnKeyListener {
    public final HostDriveWebview webview;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        int initial = HostDriveWebview.initialValue;
        // True is returned only from the focused double-press path; every other path ends at
        // false, so the system still sees the key.
        boolean handled = true;
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            WebView webView = (WebView) view;
            int backKey = KeyEvent.KEYCODE_BACK;
            if (keyCode == backKey) {
                // Without history, or when the WebView lacks focus, control drops to goBack below,
                // and false is returned.
                if (webView.canGoBack()) {
                    if (webView.hasFocus()) {
                        Toast.makeText(webview, "Use 'Back \ud83d\udd19' at the top or\n Double-tap 'Back \ud83d\udd19' to exit", Toast.LENGTH_SHORT).show();

                        // A second back press within 500 ms closes the activity.
                        boolean exitPending = webview.adFlag;
                        if (exitPending) {
                            webview.finish();
                        } else {
                            webview.adFlag = true;
                            Runnable resetFlag = new Runnable() {
                                @Override
                                public final void run() {
                                    webview.adFlag = false;
                                }
                            };
                            // new Handler() binds to the current thread's looper, here the UI
                            // thread, so the flag is cleared there 500 ms later.
                            new Handler().postDelayed(resetFlag, 500L);
                        }
                        return handled;
                    }
                }
                webView.goBack();
            }
        }
        // Key-up events and keys other than Back also end here.
        handled = false;
        return handled;
    }

    public WebviewKeyListener(HostDriveWebview hostDriveWebview) {
        this.webview = hostDriveWebview;
    }
}
