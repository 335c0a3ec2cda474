// Stand-in for the PDF viewer library's PdfViewerActivity (io.github.afreakyelf:Pdf-Viewer), which needs a newer toolchain than this build's.
package com.rajat.pdfviewer;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.tasks.UiUpdateTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads the PDF named by the intent (extras "pdf_url", "pdf_title", "pdf_headers", as
 * pdf.PdfIntents puts them) into the cache folder on a worker thread, then shows its title and
 * size, or the error. The result reaches the main thread as UiUpdateTask 18 (the file's path) or
 * 19 (the error).
 */
public class PdfViewerActivity extends AppCompatActivity {

    /** True while a viewer is downloading its document (set by showProgress). */
    public static boolean downloading = false;

    /** Path of the downloaded file, once UiUpdateTask 18 has run. */
    public String filePath;

    public TextView titleView;
    public ProgressBar progressBar;
    public TextView infoView;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Shows or hides the viewer's progress bar. */
    public static void showProgress(PdfViewerActivity viewer, boolean show) {
        downloading = show;
        viewer.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Shows an error in place of the document. */
    public void showError(String error) {
        infoView.setText("Could not open the document: " + error);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String title = getIntent().getStringExtra("pdf_title");
        String url = getIntent().getStringExtra("pdf_url");
        Map<String, String> headers = (HashMap<String, String>) getIntent().getSerializableExtra("pdf_headers");

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextSize(20);
        progressBar = new ProgressBar(this);
        infoView = new TextView(this);
        layout.addView(titleView);
        layout.addView(progressBar);
        layout.addView(infoView);
        setContentView(layout);
        setTitle(title);

        showProgress(this, true);
        new Thread(() -> download(url, headers)).start();
    }

    /** Worker thread: fetches url with the headers into the cache folder and posts the result. */
    public void download(String url, Map<String, String> headers) {
        try {
            String name = Uri.parse(url).getLastPathSegment();
            File file = new File(getCacheDir(), name != null ? name : "document.pdf");
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new IOException("HTTP " + status + " " + connection.getResponseMessage());
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                connection.disconnect();
            }
            String path = file.getAbsolutePath();
            handler.post(new UiUpdateTask(this, 18, path));
            // Runs after task 18 has stored the path in filePath.
            handler.post(this::showDocument);
        } catch (IOException | RuntimeException e) {
            handler.post(new UiUpdateTask(this, 19, e));
        }
    }

    /** Shows the downloaded file's name and size. */
    public void showDocument() {
        File file = new File(filePath);
        infoView.setText(file.getName() + "\n" + Formatter.formatFileSize(this, file.length()));
    }
}
