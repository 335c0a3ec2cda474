/*
 * Handles the Yes button of the download dialog used below Android R. It passes a
 * DownloadRequestAction with the URL, user agent and raw file name to the webview's showAdThen.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.ralbebex.grade12.HostDriveWebview;

public final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    public final String fileName;
    public final String userAgent;

    public final HostDriveWebview webview;

    public final String url;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int initial = HostDriveWebview.initialValue;
        // This path carries the user agent, while the newer path passes the MIME type and display
        // name instead.
        webview.showAdThen(new DownloadRequestAction(webview, url, userAgent, fileName));
    }

    public DownloadConfirmListener(HostDriveWebview hostDriveWebview, String url, String userAgent, String fileName) {
        this.webview = hostDriveWebview;
        this.url = url;
        this.userAgent = userAgent;
        this.fileName = fileName;
    }
}
