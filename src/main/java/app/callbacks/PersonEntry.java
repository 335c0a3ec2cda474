package app.callbacks;

import java.util.HashMap;

/**
 * Orders entries by name, ignoring case. Both names must be non-null.
 */
public final class PersonEntry implements Comparable {
    public final boolean isFolder;
    /**
     * Not final, because the adapter rewrites it when items are added, so sorting uses the
     * rewritten name.
     */
    public String name;

    public final String url;
    public final HashMap<String, PersonEntry> extras;

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        PersonEntry otherPerson = (PersonEntry) obj;
        return name.compareToIgnoreCase(otherPerson.name);
    }

    public PersonEntry(String name, String url, boolean isFolder) {
        this.name = name;
        this.isFolder = isFolder;
        this.url = url;
        extras = new HashMap<>();
    }
}
