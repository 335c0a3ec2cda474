/*
 * Handles taps in the item lists of several host screens. Modes 1 to 5, and any other value except
 * 0, cast host to the matching screen class and open the tapped position through OpenItemAction
 * inside runWithInterstitial. Mode 0 instead browses HostApi's tree of ApiEntry nodes. A tapped
 * folder replaces the list with its children and sets the action bar title. A tapped file opens a
 * View, Download or Cancel prompt.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.ralbebex.grade12.HostApi;
import com.ralbebex.grade12.HostDrive;
import com.ralbebex.grade12.HostServer;
import com.ralbebex.grade12.National;
import com.ralbebex.grade12.NationalHost;
import com.ralbebex.grade12.StudyGuides;
import com.ralbebex.grade12.StudyGuidesHost;

import actions.OpenItemAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class NavItemClickListener implements AdapterView.OnItemClickListener
{
    public final AdHostActivity host;
    /**
     * Selects the screen class that host is cast to; it must match the real type of host or the
     * cast throws ClassCastException.
     */
    public final int mode;

    public NavItemClickListener( AdHostActivity host, int mode )
    {
        this.mode = mode;
        this.host = host;
    }

    @Override public final void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        AdHostActivity proceed;

        switch( this.mode )
        {
            // Modes 1 to 5 pass the tapped position and the same mode number on to OpenItemAction.
            case 1:

                proceed = ( HostDrive ) this.host;

                int defaultIndex1 = HostDrive.defaultIndex;
                proceed.getClass();

                proceed.runWithInterstitial( new OpenItemAction( proceed, position, 1 ) );
                break;

            case 2:

                proceed = ( HostServer ) this.host;

                int defaultIndex2 = HostServer.defaultIndex;
                proceed.getClass();

                proceed.runWithInterstitial( new OpenItemAction( proceed, position, 2 ) );
                break;

            case 3:

                proceed = ( National ) this.host;

                int position2 = National.START_INDEX;
                proceed.getClass();

                proceed.runWithInterstitial( new OpenItemAction( proceed, position, 3 ) );
                break;

            case 4:

                proceed = ( NationalHost ) this.host;

                int modeLevel4 = NationalHost.DEFAULT_MODE;
                proceed.getClass();

                proceed.runWithInterstitial( new OpenItemAction( proceed, position, 4 ) );
                break;

            case 5:

                proceed = ( StudyGuides ) this.host;

                int defaultPos = StudyGuides.DEFAULT_POSITION;
                proceed.getClass();

                proceed.runWithInterstitial( new OpenItemAction( proceed, position, 5 ) );
                break;

            // Any mode not listed, such as 6, is treated as StudyGuidesHost and passes 6 on to
            // OpenItemAction.
            default:

                proceed = ( StudyGuidesHost ) this.host;

                int modeLevel6 = StudyGuidesHost.DEFAULT_INDEX;
                proceed.getClass();

                proceed.runWithInterstitial( new OpenItemAction( proceed, position, 6 ) );
                break;

            case 0:

                // Mode 0 reads the tapped node from visibleItems of HostApi's entry adapter rather
                // than opening an item by position.
                HostApi api = ( HostApi ) this.host;

                // Descend into the first child while the node has a blank name
                ApiEntry node1 = ( ApiEntry ) api.entryAdapter.visibleItems.get( position );

                // A blank-named folder is skipped by taking the first child in the
                // map's iteration order. An empty children map throws IndexOutOfBoundsException.
                while( node1.name.trim().isEmpty() && !node1.isFile )

                    node1 = new ArrayList<>( node1.children.values() ).get( 0 );

                // Folders are expanded in place. Nodes with isFile true are
                // treated as files and offered for viewing or download.
                if( !node1.isFile )
                {
                    // backStack records each folder in the order it was opened.
                    api.backStack.push( node1 );

                    // nodes copies the children in the map's iteration order, and that order
                    // becomes the new list order.
                    List<ApiEntry> nodes = new ArrayList<>( node1.children.values() );
                    HashMap<String, ApiEntry> mappedNodes = node1.children;

                    boolean secondLevelNode = false;

                    // Check if there's a second-level node
                    for( ApiEntry secondNode : mappedNodes.values() )
                    {
                        // Since nodes was copied from this same map, every child is found here. So
                        // the flag is true whenever the folder has at least one child, and false
                        // only for an empty folder.
                        if( nodes.contains( secondNode ) )
                        {
                            secondLevelNode = true;
                            break;
                        }
                    }

                    if( secondLevelNode )
                    {
                        Log.d( "DEBUG", "Second-level node clicked" );
                        // appendChild comes from the intent extra set in NavigationListener. For
                        // example, " KZN" turns "Maths" into "Maths KZN", and the endsWith check
                        // stops a second suffix when the folder is opened again. An empty suffix
                        // leaves names unchanged. A missing extra makes endsWith throw
                        // NullPointerException.
                        String appendChild = api.getIntent().getStringExtra( "appendChild" );

                        for( ApiEntry secondLevelNode1 : nodes )
                            if( !secondLevelNode1.name.endsWith( appendChild ) )
                                secondLevelNode1.name += appendChild;
                    }

                    // Updating file host selector adapter
                    api.entryAdapter.clear();
                    // The adapter now holds only this folder's children, and notifyDataSetChanged
                    // redraws the list.
                    api.entryAdapter.addAll( nodes );
                    api.entryAdapter.notifyDataSetChanged();

                    // The title is the last slash-separated part of the name: "Papers/Term/Maths"
                    // gives "Maths". A name with no slash is used whole, and a trailing slash is
                    // ignored because split drops trailing empty strings.
                    String split[] = node1.name.split( "/" );
                    String title = split[ split.length - 1 ];

                    // getSupportActionBar returns null when the theme has no action bar; the title
                    // is then skipped.
                    if( api.getSupportActionBar() != null )
                        api.getSupportActionBar().setTitle( title );

                    return;
                }

                // For a file, the node name becomes the prompt label and the title passed on,
                // while the link is built from baseUrl and node1.url.
                String url = node1.name;
                String baseUrl = api.getIntent().getStringExtra( "baseUrl" );
                baseUrl = baseUrl.replace( "%2F", "/" ).replace( " ", "%20" ) + node1.url.replace( " ", "%20" ).replace( "#", "%23" );
                Log.d( "URL", baseUrl );

                AlertDialog.Builder alertDialog = new AlertDialog.Builder( api );
                alertDialog.setTitle( "DOWNLOAD" );
                alertDialog.setMessage( "Do You Want To Download " + url + "?" );

                String finalBaseUrl = baseUrl;

                // View uses mode 0, which opens the viewer directly. Download uses mode 1, which
                // goes through the interstitial step.
                alertDialog.setNegativeButton( "View", new DownloadChoiceListener( api, finalBaseUrl, url, 0 ) );

                alertDialog.setPositiveButton( "Download", new DownloadChoiceListener( api, finalBaseUrl, url, 1 ) );

                alertDialog.setNeutralButton( "Cancel", new DialogClickListener( 0 ) );

                alertDialog.show();
        }
    }
}
