/*
 * Fetches a notice text from the backend and shows the result on the HostApi screen, with kind
 * choosing one of three jobs. Kind 0 does blocking network I/O, parses the JSON reply and posts
 * its "text" field as a UiUpdateTask with code 14 through runOnUiThread. On failure it posts a new
 * instance of itself with kind 1 for I/O errors or 2 for anything else. Kinds 1 and 2 only show a
 * Toast, so they run on the UI thread.
 */
package app.callbacks;

import android.widget.Toast;

import com.ralbebex.grade12.HostApi;

import app.tasks.UiUpdateTask;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public final class ApiNoticeFetchTask implements Runnable {
    public final HostApi api;
    public final int kind;

    public ApiNoticeFetchTask(HostApi api, int kind) {
        this.api = api;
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
                    String result = api.readStreamToString(inputStream);

                    JSONObject jsonResponse = new JSONObject(result);
                    String noticeText = jsonResponse.getString("text");

                    api.runOnUiThread(new UiUpdateTask(api, 14, noticeText));
                } catch (IOException e) {
                    // HTTP error statuses also end up here, because getInputStream throws an
                    // IOException for them, so they get the network message.
                    e.printStackTrace();
                    api.runOnUiThread(new ApiNoticeFetchTask(api, 1));
                } catch (Exception e) {
                    // A body that is not JSON, or that has no "text" key, throws JSONException,
                    // which is caught here and gives the generic message.
                    e.printStackTrace();
                    api.runOnUiThread(new ApiNoticeFetchTask(api, 2));
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
                break;
            case 1:
                Toast.makeText(api, "Network error. Please check your internet connection.", Toast.LENGTH_LONG).show();
                break;
            default:
                Toast.makeText(api, "An error occurred. Please try again later.", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
