// Stand-in for the app-locales storage helper of the AppCompat library that LocaleSyncRunnable was merged in from.
package localestorage;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class AppLocalesStorageHelper {
    /** The app's file that holds the stored language tags. */
    public static final String FILE = "application_locales";

    /** The stored language tags, or "" when none are stored. */
    public static String readLocales(Context context) {
        try (FileInputStream in = context.openFileInput(FILE)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        } catch (FileNotFoundException e) {
            return "";
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
