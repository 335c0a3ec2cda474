// Stand-in for the iterator of the safe iterable map of the collection library that UiUpdateTask's case 3 was merged in from.
package l;

import java.util.Iterator;
import java.util.Map;

/** Walks the entries of a map, one after another. */
public class e_2 implements Iterator<Map.Entry> {
    private final Iterator<? extends Map.Entry> entries;

    public e_2(Iterator<? extends Map.Entry> entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Map.Entry next() {
        return entries.next();
    }
}
