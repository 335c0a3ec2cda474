package binding;

import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ralbebex.grade12.R;

/**
 * View binding of R.layout.activity_binding: its root and the list shown in it.
 */
public final class ListBinding
{
    public final RelativeLayout root;
    public final ListView listView;

    public ListBinding( RelativeLayout root, ListView listView )
    {
        this.root = root;
        this.listView = listView;
    }

    /**
     * Inflates the layout without a parent; the caller sets root as its content view.
     */
    public static ListBinding inflate( LayoutInflater inflater )
    {
        RelativeLayout root = ( RelativeLayout ) inflater.inflate( R.layout.activity_binding, null, false );
        ListView listView = root.findViewById( R.id.listview );
        return new ListBinding( root, listView );
    }
}
