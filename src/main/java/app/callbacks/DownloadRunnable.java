/*
 * Downloads a URL into memory on a background thread, then hands the bytes to SaveFileRunnable on
 * the handler's thread. run reads the HTTP body in 1024-byte chunks and posts percentage updates
 * through the handler. After the transfer it posts a SaveFileRunnable whose fileContent is null
 * when an IOException stopped the transfer.
 */
package app.callbacks;

import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class DownloadRunnable implements Runnable {
    public final Handler handler;
    public final android.app.Dialog dialog;
    public final String description;
    public final String fileName;
    public final TextView fileNameView;
    public final ProgressBar progressBar;
    public final TextView percentText;
    public final TextView statusText;
    public final String url;
    public final String mimeType;
    public final DownloadDialogAction owner;

    public DownloadRunnable(DownloadDialogAction owner, String url, ProgressBar progressBar, TextView percentText, android.app.Dialog dialog, Handler handler, String fileName, String mimeType, TextView statusText, TextView fileNameView, String description) {
        this.owner = owner;
        this.url = url;
        this.progressBar = progressBar;
        this.percentText = percentText;
        this.dialog = dialog;
        this.handler = handler;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.statusText = statusText;
        this.fileNameView = fileNameView;
        this.description = description;
    }

    @Override
    public final void run() {
        byte[] fileContent;
        fileContent = null;
        java.net.HttpURLConnection connection = null;
        try {
            java.net.URL imageUrl = new java.net.URL(url);
            connection = (java.net.HttpURLConnection) imageUrl.openConnection();
            connection.setRequestMethod("GET");

            // getContentLength returns -1 when the server sends no length; progress is then never
            // reported, and the bar stays where it started.
            int fileLength = connection.getContentLength();
            java.io.BufferedInputStream input = new java.io.BufferedInputStream(connection.getInputStream());
            java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream();

            byte buffer[] = new byte[1024];
            long total = 0;
            int count;
            while ((count = input.read(buffer)) != -1) {
                total += count;
                if (fileLength > 0) {
                    // total is a long, so total * 100 cannot overflow. For example, 512000 bytes
                    // read of 1024000 gives 51200000 / 1024000 = 50.
                    int progress = (int) (total * 100 / fileLength);
                    // Views may only be changed on the UI thread
                    handler.post(() -> {
                        progressBar.setProgress(progress);
                        percentText.setText(progress + "%");
                    });
                }
                output.write(buffer, 0, count);
            }

            output.flush();
            fileContent = output.toByteArray();
        } catch (java.io.IOException e) {
            // On failure the progress dialog closes and fileContent stays null, which
            // SaveFileRunnable reports as a failed download.
            dialog.dismiss();
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        // This is posted only after finally has released the connection, on both the success and
        // failure paths.
        SaveFileRunnable saveFile = new SaveFileRunnable(owner, fileContent, fileName, mimeType, statusText, fileNameView, description);
        handler.post(saveFile);
    }
}
