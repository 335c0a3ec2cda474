/*
 * Backs a ListView of ApiEntry rows using two lists: allItems keeps every entry, while
 * visibleItems is what getCount, getItem and getView read. addAll rebuilds both lists from a new
 * collection and refreshes the view. getFilter hands out one EntryFilter built around this
 * adapter. Each row shows only the entry name.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.ralbebex.grade12.HostApi;
import com.ralbebex.grade12.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import filters.EntryFilter;

public final class ApiEntryAdapter extends ArrayAdapter {

    // Full list of all items
    public final ArrayList allItems;

    // Filtered list shown in the ListView
    public List visibleItems;

    public EntryFilter filter;

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row view is reused as it is; only a null view is inflated, with attachToRoot
        // false so the ListView attaches the row itself.
        if (view == null) {
            LayoutInflater layoutInflaterFrom = LayoutInflater.from(getContext());
            view = layoutInflaterFrom.inflate(R.layout.list_item, viewGroup, false);
        }
        // Position i indexes visibleItems, not allItems, which matches the size that getCount
        // reports.
        ApiEntry entry = (ApiEntry) visibleItems.get(i);
        ((TextView) view.findViewById(R.id.personName)).setText(entry.name);
        return view;
    }

    public ApiEntryAdapter(HostApi hostApi, ArrayList arrayList) {
        // The superclass gets the list passed in, but getCount, getItem and getView are overridden
        // to read this adapter's own copies instead.
        super(hostApi, 0, arrayList);
        allItems = new ArrayList();
        visibleItems = new ArrayList();
        // Unlike addAll, the constructor neither sorts nor replaces hyphens, so the first items
        // keep their given order and names.
        allItems.addAll(arrayList);
        visibleItems.addAll(arrayList);
    }

    @Override // android.widget.ArrayAdapter
    public final void addAll(Collection collection) {
        allItems.clear();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            ApiEntry personEntry = (ApiEntry) it.next();
            // This changes the ApiEntry object itself, so "Term-1-Notes" becomes "Term 1 Notes"
            // for anyone else holding the same entry.
            personEntry.name = personEntry.name.replace("-", " ");
            allItems.add(personEntry);
        }
        // Case-insensitive order by name, through ApiEntry.compareTo.
        Collections.sort(allItems);

        visibleItems.clear();
        visibleItems.addAll(allItems);
        // Called after both lists are rebuilt so that the attached list redraws from the new
        // visibleItems.
        notifyDataSetChanged();
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final int getCount() {
        // The row count follows visibleItems, so entries kept only in allItems are not shown.
        return visibleItems.size();
    }

    @Override // android.widget.ArrayAdapter, android.widget.Filterable
    public final Filter getFilter() {
        // Created lazily and then reused, so one EntryFilter serves the adapter.
        if (filter == null) {
            filter = new EntryFilter(this);
        }
        return filter;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final Object getItem(int i) {
        return visibleItems.get(i);
    }

}
