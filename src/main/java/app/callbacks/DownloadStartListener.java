/*
 * Reacts to a WebView download by working out a file name and asking the user to confirm in a
 * dialog. The name comes from a quoted filename in the Content-Disposition header, or else from
 * URLUtil.guessFileName. On Android R and above, Yes gets a DownloadAlertListener; on older
 * versions it gets a DownloadConfirmListener. In both cases Cancel gets DialogClickListener(3).
 */
package app.callbacks;

import android.app.AlertDialog;
import android.os.Build;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import com.ralbebex.grade12.HostDriveWebview;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DownloadStartListener implements DownloadListener {
    public final HostDriveWebview webview;

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        int initial = HostDriveWebview.initialValue;
        HostDriveWebview hostDriveWebview = this.webview;
        // Both branches work out the name and build the dialog the same way; they differ only in
        // the Yes listener and what it receives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String fileName = null;
            if (!contentDisposition.isEmpty()) {
                // Captures the text between the quotes after filename=. For example, attachment;
                // filename="a.pdf" yields a.pdf. An unquoted or missing name is guessed from the
                // header, the URL and the MIME type instead.
                Matcher matcher = Pattern.compile("(?<=filename=\").*?(?=\")").matcher(contentDisposition);
                if (matcher.find()) {
                    fileName = matcher.group();
                }
            }
            if (fileName == null) {
                fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
            }
            String rawName = fileName;
            // Only the dialog text uses this form: "My%20Notes.pdf" is shown as "My-Notes.pdf",
            // while the raw name with %20 intact goes to the listener.
            String displayName = fileName.replaceAll("%20", "-");
            AlertDialog.Builder title = new AlertDialog.Builder(hostDriveWebview).setTitle("DOWNLOAD");
            title.setMessage("Do You Want To Download " + displayName + "?");
            // The listener receives both the raw and the display name, along with the URL and MIME
            // type, but not the user agent.
            title.setPositiveButton("Yes", new DownloadAlertListener(hostDriveWebview, url, rawName, mimeType, displayName));
            title.setNegativeButton("Cancel", new DialogClickListener(3));
            AlertDialog create = title.create();
            create.show();
            return;
        }
        String legacyFileName = null;
        if (!contentDisposition.isEmpty()) {
            // The lazy .*? stops at the first closing quote, so filename="a.pdf" gives a.pdf. An
            // unquoted filename=a.pdf does not match and falls through to guessFileName.
            Matcher matcher2 = Pattern.compile("(?<=filename=\").*?(?=\")").matcher(contentDisposition);
            if (matcher2.find()) {
                legacyFileName = matcher2.group();
            }
        }
        if (legacyFileName == null) {
            legacyFileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        }
        String legacyRawName = legacyFileName;
        String legacyDisplayName = legacyFileName.replaceAll("%20", "-");
        AlertDialog.Builder title2 = new AlertDialog.Builder(hostDriveWebview).setTitle("DOWNLOAD");
        title2.setMessage("Do You Want To Download " + legacyDisplayName + "?");
        // This listener receives the user agent and the raw name, but not the MIME type or the
        // display name.
        title2.setPositiveButton("Yes", new DownloadConfirmListener(hostDriveWebview, url, userAgent, legacyRawName));
        title2.setNegativeButton("Cancel", new DialogClickListener(3));
        AlertDialog create2 = title2.create();
        create2.show();
    }

    public DownloadStartListener(HostDriveWebview hostDriveWebview) {
        this.webview = hostDriveWebview;
    }
}
