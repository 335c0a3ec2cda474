/*
 * Handles the Yes button of the download dialog used on Android R and above. It asks the
 * HostDriveWebview to show an ad and then run a DownloadDialogAction carrying the URL, raw file
 * name, MIME type and display name.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.ralbebex.grade12.HostDriveWebview;

public final class DownloadAlertListener implements DialogInterface.OnClickListener {
    public final String displayName;

    public final String fileName;

    public final String mimeType;

    public final HostDriveWebview webview;

    public final String url;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int initial = HostDriveWebview.initialValue;
        HostDriveWebview hostDriveWebview = this.webview;
        // The download is passed as the follow-up action of showAdThen, so when it runs is decided
        // there, not here.
        hostDriveWebview.showAdThen(new DownloadDialogAction(hostDriveWebview, this.url, this.fileName, this.mimeType, this.displayName));
    }

    public DownloadAlertListener(HostDriveWebview hostDriveWebview, String url, String fileName, String mimeType, String displayName) {
        this.webview = hostDriveWebview;
        this.url = url;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.displayName = displayName;
    }
}
