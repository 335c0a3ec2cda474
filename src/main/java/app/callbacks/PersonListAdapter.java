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

import filters.PersonFilter;

import java.util.ArrayList;

/**
 * Shows filteredItems. items keeps the full list that PersonFilter works from.
 */
public final class PersonListAdapter extends BaseAdapter implements Filterable
{
    public final Context context;
    public final ArrayList<PersonRow> items;
    public ArrayList<PersonRow> filteredItems;
    public final PersonFilter filter;

    public PersonListAdapter( Context context, ArrayList<PersonRow> items )
    {
        this.context = context;
        this.items = items;
        // Both fields start as the same list object until the filter assigns a new filteredItems.
        this.filteredItems = items; // Initially, filteredList is the same as the original list

        this.filter = new PersonFilter( this );
    }

    @Override public final int getCount()
    {
        return this.filteredItems.size();
    }

    @Override public final PersonRow getItem( int position )
    {
        return this.filteredItems.get( position );
    }

    @Override public final long getItemId( int position )
    {
        // The id is the position in the filtered list, so it changes when the filter changes.
        return position;
    }

    @Override public final View getView( int position, View convertView, ViewGroup parent )
    {
        PersonRow person = getItem( position );

        // Recycled rows are reused; a row is inflated only when none is passed in.
        if( convertView == null )
            convertView = LayoutInflater.from( this.context ).inflate( R.layout.list_item, parent, false );

        TextView name = convertView.findViewById( R.id.personName );

        name.setText( person.name );

        return convertView;
    }

    @Override public final Filter getFilter()
    {
        return this.filter;
    }
}
