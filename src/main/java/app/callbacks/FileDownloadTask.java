/*
 * Downloads a URL into memory while reporting percentage progress through the Handler, then posts
 * a DownloadResultTask with kind 0 to save the bytes and show the outcome. The blocking network
 * I/O is meant to run off the UI thread, while the Handler delivers the view updates. Every path,
 * success or failure, ends by posting the result task. A failure passes null bytes, which that
 * task reports as a failed download.
 */
package app.callbacks;

import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralbebex.grade12.HostApi;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FileDownloadTask implements Runnable {
    public final HostApi host;
    public final String url;
    public final ProgressBar progressBar;
    public final TextView percentView;
    public final Handler handler;
    public final String fileName;
    public final TextView titleView;
    public final TextView sizeView;
    public final String title;

    public FileDownloadTask(HostApi host, String str, ProgressBar progressBar, TextView textView, Handler handler, String str2, TextView textView2, TextView textView3, String str3) {
        this.host = host;
        this.url = str;
        this.progressBar = progressBar;
        this.percentView = textView;
        this.handler = handler;
        this.fileName = str2;
        this.titleView = textView2;
        this.sizeView = textView3;
        this.title = str3;
    }

    @Override
    public void run() {
        TextView textView;
        String str = this.url;
        ProgressBar progressBar2 = this.progressBar;
        TextView textView2 = this.percentView;
        String str2 = this.fileName;
        TextView textView3 = this.titleView;
        TextView textView4 = this.sizeView;
        String str3 = this.title;
        HostApi hostApi = this.host;
        byte[] bArr = null;
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            httpURLConnection.setRequestMethod("GET");
            // getContentLength returns -1 when the server sends no usable length, and in that case
            // no progress is posted.
            int contentLength = httpURLConnection.getContentLength();
            InputStream bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Reads in 1 KB chunks, and each chunk read posts one progress update when the length
            // is known.
            byte[] bArr2 = new byte[1024];
            long j = 0;
            while (true) {
                int read = bufferedInputStream.read(bArr2);
                if (read == -1) {
                    break;
                }
                j += read;
                if (contentLength > 0) {
                    // j is a long, so j * 100 cannot overflow on large files. For example, 1024
                    // bytes of a 2048-byte file gives 102400 / 2048 = 50, shown as "50%".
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
                } else {
                    textView = textView2;
                }
                byteArrayOutputStream.write(bArr2, 0, read);
                textView2 = textView;
            }
            byteArrayOutputStream.flush();
            bArr = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            // An I/O error mid-transfer leaves bArr null, so any partial bytes are discarded.
            e.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        // titleView becomes the result task's status line, and sizeView receives the title on
        // success.
        DownloadResultTask task = new DownloadResultTask(hostApi, bArr, str2, textView3, textView4, str3, 0);
        this.handler.post(task);
    }
}
