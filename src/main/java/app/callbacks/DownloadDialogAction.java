/*
 * Starts an in-app download behind a progress dialog for HostDriveWebview. execute builds and
 * shows the dialog from R.layout.download_dialog and wires its dismiss button. It then runs a
 * DownloadRunnable on a new single-thread executor. That runnable reports progress and the saved
 * result back through the main-looper Handler created here.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralbebex.grade12.HostDriveWebview;
import com.ralbebex.grade12.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DownloadDialogAction implements AdCallbackHandler {
    public final HostDriveWebview host;
    public final String url;
    public final String fileName;
    public final String mimeType;
    public final String description;

    // Constructor
    public DownloadDialogAction(HostDriveWebview host, String url, String fileName, String mimeType, String description) {
        this.host = host;
        this.url = url;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.description = description;
    }

    // Action to Execute
    @Override
    public final void execute() {
        // Create Executor
        ExecutorService executor = Executors.newSingleThreadExecutor();

        // Create Handler
        Handler handler = new Handler(Looper.getMainLooper());

        // Create Dialog
        android.app.Dialog dialog = new android.app.Dialog(host);

        // Set Custom Layout
        dialog.setContentView(R.layout.download_dialog);

        // Setup Views
        ProgressBar progressBar = dialog.findViewById(R.id.download_progress_bar);
        // These views are looked up only after setContentView. Each id must exist in
        // download_dialog, or findViewById returns null and a later update throws.
        TextView percentText = dialog.findViewById(R.id.download_percentage);
        TextView statusText = dialog.findViewById(R.id.download_text);
        TextView fileNameView = dialog.findViewById(R.id.downloaded_file);
        android.widget.Button dismissButton = dialog.findViewById(R.id.dismiss);

        // Display Dialog
        dialog.show();

        // Set Dismiss Button Listener
        DismissDialogListener dismiss = new DismissDialogListener(dialog, 1);
        // Code 1 is passed to DismissDialogListener here, while FileDownloadAction passes 0 for
        // the same layout.
        dismissButton.setOnClickListener(dismiss);

        // Create Runnable
        DownloadRunnable runnable = new DownloadRunnable(this, url, progressBar, percentText, dialog, handler, fileName, mimeType, statusText, fileNameView, description);

        // Execute Runnable
        executor.execute(runnable);
        // The thread ends once the task has run.
        executor.shutdown();
    }
}
