/*
 * Finishes a download on the UI thread. It stores bytes that were already fetched as a file in the
 * shared Downloads collection through MediaStore, then updates two TextViews and posts a
 * notification, or shows failure messages instead. FileDownloadTask posts it with kind 0 and a
 * HostApi as context, and WebFileDownloadTask posts it with kind 1 and a WebDownloadRequest. Both
 * branches run the same steps and differ only in the Context used. A null byte array means the
 * fetch failed.
 */
package app.callbacks;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.ralbebex.grade12.HostApi;
import com.ralbebex.grade12.HostServerWebview;
import com.ralbebex.grade12.R;

import notifications.NotificationChannels;

import java.io.IOException;
import java.io.OutputStream;

public final class DownloadResultTask implements Runnable {
    public final int kind;
    /**
     * This is either a HostApi (kind 0) or a WebDownloadRequest (any other kind), and run() casts
     * it to match, so a mismatch throws ClassCastException.
     */
    public final Object context;
    /**
     * Null when the download failed; an empty array is still written and reported as completed.
     */
    public final byte[] data;
    public final String fileName;
    /**
     * Receives "Download Completed!" or "Download Failed!!!"; detailView receives the title only
     * on success.
     */
    public final TextView statusView;
    public final TextView detailView;
    public final String title;

    public DownloadResultTask(Object context, byte[] data, String fileName, TextView statusView, TextView detailView, String title, int kind) {
        this.kind = kind;
        this.context = context;
        this.data = data;
        this.fileName = fileName;
        this.statusView = statusView;
        this.detailView = detailView;
        this.title = title;
    }

    // Saves the downloaded bytes to Downloads and notifies the user
    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                HostApi hostApi = (HostApi) this.context;
                if (this.data != null) {
                    Context applicationContext = hostApi.getApplicationContext();
                    try {
                        ContentResolver contentResolver = applicationContext.getContentResolver();
                        // The record is named by fileName and placed under the Downloads directory
                        // through RELATIVE_PATH.
                        String str = Environment.DIRECTORY_DOWNLOADS;
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, this.fileName);
                        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, str);
                        Uri insert = null;
                        // MediaStore.Downloads exists only from Android Q (API 29), so on older
                        // versions insert stays null and the failure path runs.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            insert = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                        }
                        // A failed insert, stream or write is reported as a failed download, and
                        // the completion UI and notification below are skipped.
                        if (insert == null) {
                            throw new IOException("Failed to create new MediaStore record.");
                        }
                        OutputStream openOutputStream = contentResolver.openOutputStream(insert);
                        if (openOutputStream == null) {
                            throw new IOException("Failed to get output stream.");
                        }
                        // The finally block closes the stream even when write throws, and that
                        // IOException then reaches the catch below.
                        try {
                            openOutputStream.write(this.data);
                        } finally {
                            openOutputStream.close();
                        }
                    } catch (IOException unused) {
                        Toast.makeText(applicationContext, "Download Failed", Toast.LENGTH_LONG).show();
                        this.statusView.setText("Download Failed!!!");
                        // Returning here skips the success text and the notification.
                        return;
                    }
                    this.statusView.setText("Download Completed!\n");
                    this.detailView.setText(this.title);
                    // "notification" is the value of Context.NOTIFICATION_SERVICE.
                    NotificationManager notificationManager = (NotificationManager) hostApi.getSystemService("notification");
                    // The channel is registered on every completion; registering an id that
                    // already exists does not add a second channel.
                    NotificationChannel channel = NotificationChannels.createChannel();
                    NotificationChannels.configureChannel(channel);
                    notificationManager.createNotificationChannel(channel);
                    // The builder posts to the channel id "default". On Android O and later a
                    // notification appears only if a channel with that id is registered.
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(hostApi.getApplicationContext(), "default");
                    notificationBuilder.setSmallIcon(R.drawable.notification);
                    notificationBuilder.setContentTitle("Download Complete");
                    notificationBuilder.setContentText(this.title + " has been downloaded.");
                    // 0 is NotificationCompat.PRIORITY_DEFAULT.
                    notificationBuilder.setPriority(0);
                    // Because the id is fixed at 1, each completed download replaces the previous
                    // completion notification instead of adding another.
                    notificationManager.notify(1, notificationBuilder.build());
                } else {
                    HostApi hostApi2 = hostApi;
                    Toast.makeText(hostApi2.getApplicationContext(), "Download Failed", Toast.LENGTH_LONG).show();
                    this.statusView.setText("Download Failed!!!");
                }
                return;
            default:
                // Any kind other than 0 lands here. The context must be a WebDownloadRequest whose
                // host.host is a HostServerWebview, which supplies the ContentResolver, the Toast
                // context and the notification service.
                HostServerWebview hostServerWebview = (HostServerWebview) ((WebDownloadRequest) this.context).host.host;
                if (this.data != null) {
                    try {
                        ContentResolver contentResolver2 = hostServerWebview.getContentResolver();
                        String str2 = Environment.DIRECTORY_DOWNLOADS;
                        ContentValues contentValues2 = new ContentValues();
                        contentValues2.put(MediaStore.MediaColumns.DISPLAY_NAME, this.fileName);
                        contentValues2.put(MediaStore.MediaColumns.RELATIVE_PATH, str2);
                        Uri insert2 = null;
                        // The same Android Q requirement applies as in kind 0: below it, insert2
                        // stays null and the failure path runs.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            insert2 = contentResolver2.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues2);
                        }
                        if (insert2 == null) {
                            throw new IOException("Failed to create new MediaStore record.");
                        }
                        OutputStream openOutputStream2 = contentResolver2.openOutputStream(insert2);
                        if (openOutputStream2 == null) {
                            throw new IOException("Failed to get output stream.");
                        }
                        try {
                            openOutputStream2.write(this.data);
                        } finally {
                            openOutputStream2.close();
                        }
                    } catch (IOException unused2) {
                        Toast.makeText(hostServerWebview, "Download Failed", Toast.LENGTH_LONG).show();
                        this.statusView.setText("Download Failed!!!");
                        return;
                    }
                    this.statusView.setText("Download Completed!\n");
                    this.detailView.setText(this.title);
                    NotificationManager notificationManager2 = (NotificationManager) hostServerWebview.getSystemService("notification");
                    NotificationChannel channel2 = NotificationChannels.createChannel();
                    NotificationChannels.configureChannel(channel2);
                    notificationManager2.createNotificationChannel(channel2);
                    NotificationCompat.Builder notificationBuilder2 = new NotificationCompat.Builder(hostServerWebview.getApplicationContext(), "default");
                    notificationBuilder2.setSmallIcon(R.drawable.notification);
                    notificationBuilder2.setContentTitle("Download Complete");
                    notificationBuilder2.setContentText(this.title + " has been downloaded.");
                    notificationBuilder2.setPriority(0);
                    // This uses the same fixed id 1 as kind 0, so completions from either path
                    // replace one another.
                    notificationManager2.notify(1, notificationBuilder2.build());
                } else {
                    Toast.makeText(hostServerWebview, "Download Failed", Toast.LENGTH_LONG).show();
                    this.statusView.setText("Download Failed!!!");
                }
                return;
        }
    }
}
