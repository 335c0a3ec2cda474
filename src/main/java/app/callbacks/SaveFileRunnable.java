/*
 * Runs on the main looper after DownloadRunnable, writing the downloaded bytes into the public
 * Downloads collection through MediaStore and reporting the outcome. On success it sets the
 * dialog's status and file-name texts and posts a notification. A null byte array, a missing
 * MediaStore record or output stream, or a write error instead shows a Download Failed toast and
 * status text.
 */
package app.callbacks;

import android.app.Notification;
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

import androidx.core.app.NotificationCompat;

import com.ralbebex.grade12.R;

import notifications.NotificationChannels;

import java.io.IOException;

public final class SaveFileRunnable implements Runnable {
    public final String description;
    public final byte[] fileContent;
    public final String fileName;
    public final TextView fileNameView;
    public final String mimeType;
    public final TextView statusText;
    public final DownloadDialogAction context;

    // Constructor
    public SaveFileRunnable(DownloadDialogAction context, byte[] fileContent, String fileName, String mimeType, TextView statusText, TextView fileNameView, String description) {
        this.context = context;
        this.fileContent = fileContent;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.statusText = statusText;
        this.fileNameView = fileNameView;
        this.description = description;
    }

    @Override
    public final void run() {
        String mimeTypeLocal = mimeType;
        String fileNameLocal = fileName;
        // The host activity serves as the Context for the resolver, the toast and the system
        // services.
        Context context = this.context.host;
        byte [] fileContent = this.fileContent;
        TextView statusText = this.statusText;
        // Null content means the download threw, and the else branch reports failure.
        if (fileContent != null) {
            try {
                // Save Downloaded Content in Public Download Directory
                ContentResolver resolver = context.getContentResolver();
                String relativeLocation = Environment.DIRECTORY_DOWNLOADS;
                // RELATIVE_PATH set to the Downloads directory places the new row in that public
                // folder, named by DISPLAY_NAME and typed by MIME_TYPE.
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileNameLocal);
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeTypeLocal);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);

                Uri imageUri;
                // MediaStore.Downloads exists only from API 29 (Q). Below that no record is
                // created, and the IOException branch reports a failed download.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    imageUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                } else {
                    imageUri = null;
                }

                // Turning a failed insert into an IOException sends it to the same failure report
                // as a write error.
                if (imageUri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }

                // openOutputStream can return null, and that case also goes to the IOException
                // path.
                java.io.OutputStream os = resolver.openOutputStream(imageUri);
                if (os != null) {
                    try {
                        os.write(fileContent);
                    } finally {
                        os.close();
                    }
                } else {
                    throw new IOException("Failed to get output stream.");
                }
            } catch (IOException e) {
                android.widget.Toast.makeText(context, "Download Failed", android.widget.Toast.LENGTH_LONG).show();
                statusText.setText("Download Failed!!!\n");
                // Returning here skips the success texts and the notification.
                return;
            }

            // Display Status
            statusText.setText("Download Completed!\n");
            // fileNameView is filled only on success.
            fileNameView.setText(fileNameLocal);

            // Get Notification Manager
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Create Channel on API 26 and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels exist only from API 26. createNotificationChannel with an id that
                // already exists does not add a second channel, so this may repeat on every
                // download.
                NotificationChannel channel = NotificationChannels.createChannel();
                NotificationChannels.configureChannel(channel);
                notificationManager.createNotificationChannel(channel);
            }

            // Create Notification Builder
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), "default");
            builder.setSmallIcon(R.drawable.notification);
            builder.setContentTitle("Download Complete");
            builder.setContentText(description + " has been downloaded.");
            // 0 equals NotificationCompat.PRIORITY_DEFAULT and is used on versions without
            // channels.
            builder.setPriority(0);
            Notification notification = builder.build();
            // The fixed id 1 makes each completed download replace the previous notification
            // instead of adding another.
            notificationManager.notify(1, notification);
        } else {
            // Report the failure
            android.widget.Toast.makeText(context, "Download Failed", android.widget.Toast.LENGTH_LONG).show();
            statusText.setText("Download Failed!!!\n");
        }
    }
}
