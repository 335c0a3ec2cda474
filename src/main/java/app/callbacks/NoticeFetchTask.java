/*
 * Fetches the notice text from the backend for the HostServer screen. Kind 0 does blocking network
 * I/O, reads the reply with server.readStream and posts the JSON "text" field to the UI thread as
 * a UiUpdateTask with code 16. Any failure posts a new NoticeFetchTask with kind 1 for I/O errors
 * or 2 for anything else. Those kinds only show a Toast, and runOnUiThread places them on the UI
 * thread.
 */
package app.callbacks;

import android.widget.Toast;

import com.ralbebex.grade12.HostServer;

import app.tasks.UiUpdateTask;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public final class NoticeFetchTask implements Runnable {
    public final HostServer server;
    public final int kind;

    public NoticeFetchTask(HostServer server, int kind) {
        this.server = server;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                HttpURLConnection urlConnection = null;
                try {
                    URL url = new URL("https://app-backend.example/notices/getText.php?appID=matric");
                    urlConnection = (HttpURLConnection) url.openConnection();
                    BufferedInputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
                    String result = server.readStream(inputStream);

                    JSONObject jsonResponse = new JSONObject(result);
                    String noticeText = jsonResponse.getString("text");

                    server.runOnUiThread(new UiUpdateTask(server, 16, noticeText));
                } catch (IOException e) {
                    // This includes HTTP error statuses, since getInputStream throws an
                    // IOException for them.
                    e.printStackTrace();
                    server.runOnUiThread(new NoticeFetchTask(server, 1));
                } catch (Exception e) {
                    // Catches JSONException from a non-JSON body or a missing "text" key, among
                    // other errors.
                    e.printStackTrace();
                    server.runOnUiThread(new NoticeFetchTask(server, 2));
                } finally {
                    // The disconnect runs on success and on failure alike, releasing the
                    // connection.
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
                break;

            case 1:
                Toast.makeText(server, "Network error. Please check your internet connection.", Toast.LENGTH_LONG).show();
                break;

            default:
                Toast.makeText(server, "An error occurred. Please try again later.", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
