package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The notification channel of completed downloads. Its id "default" is the id the download
 * notifications are built with.
 */
public final class NotificationChannels {
    /** A new channel "Downloads" of default importance. */
    public static NotificationChannel createChannel() {
        return new NotificationChannel("default", "Downloads", NotificationManager.IMPORTANCE_DEFAULT);
    }

    /** Gives the channel the description shown in the system settings. */
    public static void configureChannel(NotificationChannel channel) {
        channel.setDescription("Notifies when a file has been downloaded.");
    }
}
