/*
 * Holds one named entry with a URL, a flag for whether it is a file, and a map of child entries
 * keyed by string. Entries order by name, ignoring case.
 */
package app.callbacks;

import java.util.HashMap;

public final class ApiEntry implements Comparable {
    public final boolean isFile;
    public String name;

    public final String url;
    public final HashMap<String, ApiEntry> children;

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        ApiEntry other = (ApiEntry) obj;
        // Ignoring case, "apple" sorts before "Banana". A non-ApiEntry argument throws
        // ClassCastException at the cast.
        return name.compareToIgnoreCase(other.name);
    }

    public ApiEntry(String name, String url, boolean isFile) {
        this.name = name;
        this.isFile = isFile;
        this.url = url;
        children = new HashMap<>();
    }
}
