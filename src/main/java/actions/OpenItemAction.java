/*
 * Opens a web view screen for a tapped list row when execute is called as an AdCallbackHandler.
 * The mode decides the screen class, the extra key and which field of the row is sent. The row's
 * name is always added under "name" before the activity starts.
 */
package actions;

import android.content.Intent;

import app.callbacks.AdCallbackHandler;
import app.callbacks.AdHostActivity;
import app.callbacks.FileEntry;

import com.ralbebex.grade12.HostDrive;
import com.ralbebex.grade12.HostDriveWebview;
import com.ralbebex.grade12.HostServer;
import com.ralbebex.grade12.HostServerWebview;
import com.ralbebex.grade12.National;
import com.ralbebex.grade12.NationalHost;
import com.ralbebex.grade12.StudyGuides;
import com.ralbebex.grade12.StudyGuidesHost;

/**
 * Opens the tapped row in a web view. mode names the screen as NavItemClickListener does: 1, 3 and
 * 5 (Drive side) open the row's Drive link in HostDriveWebview, 2, 4 and 6 (web-server side) its
 * server URL in HostServerWebview. The row is read from the adapter's filtered list, so after a
 * search the row opened is the one tapped.
 */
public final class OpenItemAction implements AdCallbackHandler
{
    /**
     * Must be the screen class that matches mode, because execute casts it to that class; a
     * mismatch throws ClassCastException.
     */
    public final AdHostActivity activity;
    /**
     * Index into the adapter's filtered list as it stands when execute runs, not into the full
     * list.
     */
    public final int position;
    public final int mode;

    public OpenItemAction( AdHostActivity activity, int position, int mode )
    {
        this.activity = activity;
        this.position = position;
        this.mode = mode;
    }

    @Override public final void execute()
    {
        FileEntry row;
        Intent intent;

        // Cases 1, 3 and 5 put the row's gdrive under "gdrive", while 2, 4 and the default put its
        // url under "server". For example, mode 4 with position 2 reads the third visible row of
        // NationalHost's adapter and sends its url to HostServerWebview.
        switch( this.mode )
        {
            case 1:
                row = ( ( HostDrive ) this.activity ).adapter.getItem( this.position );
                intent = new Intent( this.activity, HostDriveWebview.class );
                intent.putExtra( "gdrive", row.gdrive );
                break;
            case 2:
                row = ( ( HostServer ) this.activity ).adapter.getItem( this.position );
                intent = new Intent( this.activity, HostServerWebview.class );
                intent.putExtra( "server", row.url );
                break;
            case 3:
                row = ( ( National ) this.activity ).adapter.getItem( this.position );
                intent = new Intent( this.activity, HostDriveWebview.class );
                intent.putExtra( "gdrive", row.gdrive );
                break;
            case 4:
                row = ( ( NationalHost ) this.activity ).adapter.getItem( this.position );
                intent = new Intent( this.activity, HostServerWebview.class );
                intent.putExtra( "server", row.url );
                break;
            case 5:
                row = ( ( StudyGuides ) this.activity ).adapter.getItem( this.position );
                intent = new Intent( this.activity, HostDriveWebview.class );
                intent.putExtra( "gdrive", row.gdrive );
                break;
            // Any mode outside 1 to 5 lands here, not only 6, and the activity is then treated as
            // StudyGuidesHost.
            default:
                row = ( ( StudyGuidesHost ) this.activity ).adapter.getItem( this.position );
                intent = new Intent( this.activity, HostServerWebview.class );
                intent.putExtra( "server", row.url );
                break;
        }

        // Set after the switch so that every mode passes the title along.
        intent.putExtra( "name", row.name );
        this.activity.startActivity( intent );
    }
}
