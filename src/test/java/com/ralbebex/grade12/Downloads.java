/*
 * Stands in as the content provider for the media authority, so that code saving a download
 * through the resolver can be checked. Each insert first asserts that it targets the downloads
 * table and the Download folder. It then files a fresh byte buffer under the row's display name
 * and has Robolectric's resolver send writes for the returned uri into that buffer. read gives
 * those bytes back as text, and setting full makes insert return null instead.
 */
package com.ralbebex.grade12;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;

/** MediaStore's Downloads, which Robolectric lacks: keeps the bytes written into each inserted download, by its display name. */
public class Downloads extends ContentProvider {
    /**
     * Keyed by display name, so a second insert with the same name replaces the earlier buffer.
     */
    final Map<String, ByteArrayOutputStream> files = new HashMap<>();
    /** A full store: no download's record is created. */
    boolean full;

    /** Serves the "media" authority from now on. */
    static Downloads register() {
        return Robolectric.buildContentProvider(Downloads.class).create("media").get();
    }

    String read(String name) {
        return files.get(name).toString();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Any insert aimed elsewhere, or into another folder, fails the test at once.
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, uri);
        assertEquals("Download", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        if (full) {
            return null;
        }
        // Row ids count up from the map's size: the first insert gives .../0 and the second gives
        // .../1.
        Uri file = Uri.withAppendedPath(uri, String.valueOf(files.size()));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        files.put(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME), bytes);
        shadowOf(getContext().getContentResolver()).registerOutputStream(file, bytes);
        return file;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] a) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues v, String s, String[] a) {
        return 0;
    }
}
