// Stand-in for the per-view map of androidx.core's view compat class that SessionHelper was merged in from.
package views;

import java.util.WeakHashMap;

public final class ViewRegistry {
    /** Per-view values, dropped with their views. */
    public static final WeakHashMap<Object, Object> registry = new WeakHashMap<>();
}
