/*
 * Filters either list adapter by substring. performFiltering builds the kept list from a copy of
 * the adapter's full list, and publishResults installs that list as what the adapter shows and
 * notifies the view. The full lists are never changed, so each new search text filters again from
 * every entry.
 */
package filters;

import android.widget.Filter;

import app.callbacks.ApiEntryAdapter;
import app.callbacks.ApiEntry;
import app.callbacks.FileEntryAdapter;
import app.callbacks.FileEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Search filter of both list adapters. Exactly one of arrayAdapter and listAdapter is set: it keeps
 * the entries of that adapter's full list whose name contains the text, ignoring case, and shows
 * them. Empty text keeps every entry.
 */
public final class EntryFilter extends Filter
{
    public final ApiEntryAdapter arrayAdapter;
    public final FileEntryAdapter listAdapter;

    public EntryFilter( ApiEntryAdapter arrayAdapter )
    {
        this.arrayAdapter = arrayAdapter;
        this.listAdapter = null;
    }

    public EntryFilter( FileEntryAdapter listAdapter )
    {
        this.arrayAdapter = null;
        this.listAdapter = listAdapter;
    }

    @Override protected final FilterResults performFiltering( CharSequence constraint )
    {
        // Both sides are lowercased, so "MATHS" matches "Maths Paper 1".
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        ArrayList<Object> kept = new ArrayList<>();

        if( this.arrayAdapter != null )
        {
            // Loops over a copy because performFiltering runs on a worker thread, while addAll may
            // be clearing and refilling allItems on the UI thread.
            for( Object item : new ArrayList<Object>( this.arrayAdapter.allItems ) )
                if( ( ( ApiEntry ) item ).name.toLowerCase().contains( text ) )
                    kept.add( item );
        }
        else
        {
            for( FileEntry row : new ArrayList<>( this.listAdapter.items ) )
                if( row.name.toLowerCase().contains( text ) )
                    kept.add( row );
        }

        FilterResults results = new FilterResults();
        results.values = kept;
        results.count = kept.size();
        return results;
    }

    @SuppressWarnings( "unchecked" )
    @Override protected final void publishResults( CharSequence constraint, FilterResults results )
    {
        if( this.arrayAdapter != null )
        {
            // Swaps in the kept list by reference, so allItems keeps every entry for the next
            // search.
            this.arrayAdapter.visibleItems = ( List ) results.values;
            this.arrayAdapter.notifyDataSetChanged();
        }
        else
        {
            // Once this runs, filteredItems and items are separate lists; before it, the
            // constructor made them the same object.
            this.listAdapter.filteredItems = ( ArrayList<FileEntry> ) results.values;
            this.listAdapter.notifyDataSetChanged();
        }
    }
}
