/*
 * Downloads a file linked from HostApi and names it after the URL's last path segment. On API 30
 * and above it shows the download dialog and runs a FileDownloadTask on a single-thread executor,
 * with a main-looper Handler for UI updates. Below API 30 it enqueues a DownloadManager request
 * that saves to the public Downloads folder and keeps a notification after completion.
 */
package app.callbacks;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralbebex.grade12.HostApi;
import com.ralbebex.grade12.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FileDownloadAction implements AdCallbackHandler {
    public final HostApi host;
    public final String url;
    public final String description;

    public FileDownloadAction(HostApi host, String url, String description) {
        this.host = host;
        this.url = url;
        this.description = description;
    }

    // Do Action Here
    @Override
    public final void execute() {
        String url = this.url;
        String description = this.description;

        // Get File Name From Url
        int flags = HostApi.defaultFlags;
        HostApi context = host;
        // getLastPathSegment ignores the query and fragment. A URL whose path is /files/notes.pdf
        // yields notes.pdf, and a URL without a path yields null.
        String fileName = android.net.Uri.parse(url).getLastPathSegment();

        // API 30 and above downloads in the app, older versions use the DownloadManager
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // Create Executor
            ExecutorService executor = Executors.newSingleThreadExecutor();

            // Create Handler
            Handler downloadHandler = new Handler(Looper.getMainLooper());

            // Create Dialog
            Dialog dialog = new Dialog(host);

            // Set Custom Layout
            dialog.setContentView(R.layout.download_dialog);

            // Setup Views
            ProgressBar progressBar = dialog.findViewById(R.id.download_progress_bar);
            // The views are looked up after setContentView. Every id must exist in
            // download_dialog, or its later use throws.
            TextView percentText = dialog.findViewById(R.id.download_percentage);
            TextView statusText = dialog.findViewById(R.id.download_text);
            TextView fileNameView = dialog.findViewById(R.id.downloaded_file);
            android.widget.Button dismissButton = dialog.findViewById(R.id.dismiss);

            // Display Dialog
            dialog.show();

            // Set Dismiss Button Listener
            DismissDialogListener dismiss = new DismissDialogListener(dialog, 0);
            // DismissDialogListener gets code 0 here, while DownloadDialogAction passes 1 for the
            // same layout.
            dismissButton.setOnClickListener(dismiss);

            // Create Runnable
            FileDownloadTask downloadTask = new FileDownloadTask(host, url, progressBar, percentText, downloadHandler, fileName, statusText, fileNameView, description);

            // Execute Runnable
            executor.execute(downloadTask);
            // The thread ends once the task has run.
            executor.shutdown();
        } else {
            // If api is lower than 30
            // Create a Download Request
            DownloadManager.Request downloadRequest = new DownloadManager.Request(android.net.Uri.parse(url));

            // Set Notification Visibility
            downloadRequest.allowScanningByMediaScanner();
            // VISIBILITY_VISIBLE_NOTIFY_COMPLETED shows the notification while the download runs
            // and keeps it after completion.
            downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // Start Download
            final String service = Context.DOWNLOAD_SERVICE;
            // The application context is used to reach the service. Unlike DownloadRequestAction,
            // this request adds no cookie or user-agent headers.
            DownloadManager downloadManager = (DownloadManager) host.getApplicationContext().getSystemService(service);
            downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            // enqueue returns at once and the system performs the transfer; the returned id is not
            // kept.
            downloadManager.enqueue(downloadRequest);
        }
    }
}
