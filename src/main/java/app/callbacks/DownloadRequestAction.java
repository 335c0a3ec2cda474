/*
 * Hands a download to the system DownloadManager for HostDriveWebview. execute copies the
 * WebView's cookies for the URL and the given user agent onto the request, so the server receives
 * the page's session. It asks for a notification that stays after completion and saves into the
 * public Downloads folder under fileName.
 */
package app.callbacks;

import com.ralbebex.grade12.HostDriveWebview;

public final class DownloadRequestAction implements AdCallbackHandler {
    public final HostDriveWebview context;
    public final String url;
    public final String userAgent;
    public final String fileName;

    public DownloadRequestAction(HostDriveWebview context, String url, String userAgent, String fileName) {
        this.context = context;
        this.url = url;
        this.userAgent = userAgent;
        this.fileName = fileName;
    }

    // Do Action Here
    @Override
    public final void execute() {
        // Prepare request and start download
        String url = this.url;
        android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(android.net.Uri.parse(url));
        String cookies = android.webkit.CookieManager.getInstance().getCookie(url);
        request.addRequestHeader("Cookie", cookies);
        request.addRequestHeader("User-Agent", this.userAgent);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        HostDriveWebview activity = context;
        android.app.DownloadManager manager = (android.app.DownloadManager) activity.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        // The destination must be set before enqueue. After enqueue the manager runs the download
        // and returns its id, which is not kept.
        request.setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS, this.fileName);
        manager.enqueue(request);
    }
}
