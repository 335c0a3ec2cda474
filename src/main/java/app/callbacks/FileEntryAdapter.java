/*
 * Turns FileEntry objects into list rows, inflating list_item and putting the entry name into its
 * personName text view. Every position-based method reads filteredItems, so the list shows
 * whatever that field holds at the time. The EntryFilter built in the constructor is the single
 * filter that getFilter hands out.
 */
package app.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.ralbebex.grade12.R;

import filters.EntryFilter;

import java.util.ArrayList;

/**
 * Shows filteredItems. items keeps the full list that EntryFilter works from.
 */
public final class FileEntryAdapter extends BaseAdapter implements Filterable
{
    public final Context context;
    public final ArrayList<FileEntry> items;
    public ArrayList<FileEntry> filteredItems;
    public final EntryFilter filter;

    public FileEntryAdapter( Context context, ArrayList<FileEntry> items )
    {
        this.context = context;
        this.items = items;
        // Both fields start as the same list object. Until filteredItems is given another list, a
        // change to one is seen through the other.
        this.filteredItems = items; // Initially, filteredList is the same as the original list

        // Built once and returned by every getFilter call, so all callers share one filter tied to
        // this adapter.
        this.filter = new EntryFilter( this );
    }

    @Override public final int getCount()
    {
        return this.filteredItems.size();
    }

    @Override public final FileEntry getItem( int position )
    {
        return this.filteredItems.get( position );
    }

    @Override public final long getItemId( int position )
    {
        // The position serves as the id, so ids follow the current filtered order and change when
        // the filter result changes.
        return position;
    }

    @Override public final View getView( int position, View convertView, ViewGroup parent )
    {
        FileEntry entry = getItem( position );

        // A recycled row is reused as is; only a missing one is inflated. attachToRoot is false
        // because the list view attaches the row itself.
        if( convertView == null )
            convertView = LayoutInflater.from( this.context ).inflate( R.layout.list_item, parent, false );

        TextView name = convertView.findViewById( R.id.personName );

        name.setText( entry.name );

        return convertView;
    }

    @Override public final Filter getFilter()
    {
        return this.filter;
    }
}
