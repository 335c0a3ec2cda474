package app.callbacks;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralbebex.grade12.HostApi;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Pairs a target with its progress bar; both are stored as Object. It takes HostApi's REST answer:
 * a JSON object whose keys are entry names, an object value being a folder of its own entries and
 * a string value a file, the string its path below the "baseUrl" extra.
 */
public final class ProgressTarget implements Response.Listener<String>, Response.ErrorListener {
    public final Object target;
    public final Object progressBar;

    public ProgressTarget(Object target, ProgressBar progressBar) {
        this.target = target;
        this.progressBar = progressBar;
    }

    /**
     * Hides the progress bar and lists the top-level entries, each name followed by the "append"
     * extra. An answer that is not such an object goes to onErrorResponse.
     */
    @Override
    public final void onResponse(String json) {
        HostApi api = (HostApi) target;
        ((ProgressBar) progressBar).setVisibility(View.GONE);
        String append = api.getIntent().getStringExtra("append");
        ArrayList entries = new ArrayList();
        try {
            JSONObject root = new JSONObject(json);
            Iterator<String> names = root.keys();
            while (names.hasNext()) {
                String name = names.next();
                ApiEntry entry = readEntry(root, name);
                entry.name = name + append;
                entries.add(entry);
            }
        } catch (JSONException e) {
            onErrorResponse(new ParseError(e));
            return;
        }
        api.entryAdapter = new ApiEntryAdapter(api, entries);
        api.listView.setAdapter(api.entryAdapter);
    }

    /**
     * Hides the progress bar and shows the error; Retry fetches again and Change Server returns to
     * the host choice.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        HostApi api = (HostApi) target;
        ((ProgressBar) progressBar).setVisibility(View.GONE);
        String message = error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName();
        if (error.networkResponse != null) {
            message += " (HTTP " + error.networkResponse.statusCode + ")";
        }
        new AlertDialog.Builder(api)
                .setTitle("Error")
                .setMessage("Could not load the list: " + message)
                .setPositiveButton("Retry", new ApiDialogClickListener(api, 1))
                .setNegativeButton("Change Server", new ApiDialogClickListener(api, 0))
                .show();
    }

    /**
     * An object value becomes a folder (isFile false) holding its entries in children by name; any
     * other value is a file (isFile true) whose url is the value as a string.
     */
    public static ApiEntry readEntry(JSONObject parent, String name) throws JSONException {
        JSONObject folder = parent.optJSONObject(name);
        if (folder == null) {
            return new ApiEntry(name, parent.getString(name), true);
        }
        ApiEntry entry = new ApiEntry(name, "", false);
        Iterator<String> keys = folder.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            entry.children.put(key, readEntry(folder, key));
        }
        return entry;
    }
}
