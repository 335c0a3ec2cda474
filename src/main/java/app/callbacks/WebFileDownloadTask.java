/*
 * Downloads a URL into memory for the web-view download flow and posts percentage progress through
 * the Handler. It then posts a DownloadResultTask with kind 1, which saves the bytes through the
 * HostServerWebview reached from the WebDownloadRequest. The Handler delivers the progress lambdas
 * and the result task, and both update views. Every outcome ends in that post; on an I/O error the
 * bytes are null and the result task reports failure.
 */
package app.callbacks;

import android.app.Dialog;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class WebFileDownloadTask implements Runnable {
    public final WebDownloadRequest controller;
    public final String url;
    public final ProgressBar progressBar;
    public final TextView statusView;
    public final Handler handler;
    public final String fileName;
    public final TextView titleView;
    public final TextView sizeView;
    public final String title;

    public WebFileDownloadTask(WebDownloadRequest controller, String str, ProgressBar progressBar, TextView textView, Dialog dialog, Handler handler, String str2, TextView textView2, TextView textView3, String str3) {
        this.controller = controller;
        this.url = str;
        this.progressBar = progressBar;
        this.statusView = textView;
        this.handler = handler;
        this.fileName = str2;
        this.titleView = textView2;
        this.sizeView = textView3;
        this.title = str3;
    }

    @Override
    public void run() {
        TextView textView;
        byte[] bArr;
        String str = this.url;
        ProgressBar progressBar2 = this.progressBar;
        TextView textView2 = this.statusView;
        String str2 = this.fileName;
        TextView textView3 = this.titleView;
        TextView textView4 = this.sizeView;
        String str3 = this.title;
        WebDownloadRequest webDownloadRequest = this.controller;
        byte[] bArr2 = null;
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            httpURLConnection.setRequestMethod("GET");
            // This is -1 when the response has no usable Content-Length, and then the loop only
            // collects bytes and posts no progress.
            int contentLength = httpURLConnection.getContentLength();
            InputStream bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] bArr3 = new byte[1024];
            long j = 0;
            while (true) {
                int read = bufferedInputStream.read(bArr3);
                if (read == -1) {
                    break;
                }
                j += read;
                if (contentLength > 0) {
                    // Computed in long arithmetic, so large files do not overflow. For example,
                    // 3072 bytes read of 4096 gives 307200 / 4096 = 75, so the bar shows 75 and
                    // the text shows "75%".
                    int length = (int) ((j * 100) / contentLength);
                    textView = textView2;
                    // The lambda needs an effectively final copy, because textView is reassigned
                    // on every pass.
                    final TextView percentText = textView;
                    // Views may only be changed on the UI thread
                    this.handler.post(() -> {
                        progressBar2.setProgress(length);
                        percentText.setText(length + "%");
                    });
                    bArr = bArr3;
                } else {
                    bArr = bArr3;
                    textView = textView2;
                }
                byteArrayOutputStream.write(bArr, 0, read);
                textView2 = textView;
                bArr3 = bArr;
            }
            byteArrayOutputStream.flush();
            bArr2 = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            // An error after some chunks were read still leaves bArr2 null, so the partial data is
            // dropped.
            e.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        // titleView receives the success or failure status, and sizeView receives the title on
        // success.
        DownloadResultTask task = new DownloadResultTask(webDownloadRequest, bArr2, str2, textView3, textView4, str3, 1);
        this.handler.post(task);
    }
}
