package app.callbacks;

/**
 * Posted by HostWebViewClient.onPageFinished (15 for the Drive view, 16 for the web-server view):
 * marks the page loaded and shows the web view.
 */
public final class ShowWebViewRunnable implements Runnable {
    public final int code;
    public final HostWebViewClient client;

    public ShowWebViewRunnable(int code, HostWebViewClient client) {
        this.code = code;
        this.client = client;
    }

    @Override
    public final void run() {
        // Both codes do the same; showWebView picks the screen from the client's mode.
        client.pageLoading = true;
        client.showWebView();
    }
}
