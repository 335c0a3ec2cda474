package app.callbacks;

import android.app.AlertDialog;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.ralbebex.grade12.HostApi;
import com.ralbebex.grade12.HostDriveWebview;
import com.ralbebex.grade12.HostServerWebview;

import common.ExitListener;

import java.util.ArrayList;

/**
 * Back handling of the screens. code names the screen: 1 HostApi, 2 HostDrive, 3 HostDriveWebview,
 * 4 HostServer, 5 HostServerWebview, 6 National, 8 StudyGuides, 9 StudyGuidesHost. The two web
 * views step back in their history; HostApi climbs its folder stack; everything else asks before
 * exiting. The activity must match the code, or the cast throws ClassCastException.
 */
public final class BackPressedHandler extends OnBackPressedCallback
{
    public final int code;
    public final AppCompatActivity activity;

    public BackPressedHandler( int code, AppCompatActivity activity, boolean enabled )
    {
        super( enabled );
        this.code = code;
        this.activity = activity;
    }

    @Override public final void handleOnBackPressed()
    {
        WebView webView;

        switch( this.code )
        {
            case 1:
                HostApi api = ( HostApi ) this.activity;
                // At the top level (empty stack) Back asks before exiting, as on the other screens.
                if( api.backStack.isEmpty() )
                    break;

                api.backStack.pop();

                if( api.backStack.isEmpty() )
                {
                    // Left the first folder: the top level is fetched again from the server and
                    // has the title the screen opened with.
                    api.getSupportActionBar().setTitle( api.getTitle() );
                    api.fetchFromServer( api.getIntent().getStringExtra( "serverURL" ) );
                    return;
                }

                // Show the entries and title of the folder now on top, as NavItemClickListener did.
                ApiEntry folder = api.backStack.peek();
                api.entryAdapter.clear();
                api.entryAdapter.addAll( new ArrayList<>( folder.children.values() ) );
                String[] split = folder.name.split( "/" );
                api.getSupportActionBar().setTitle( split[ split.length - 1 ] );
                return;

            case 3:
                webView = ( ( HostDriveWebview ) this.activity ).webView;
                if( webView.canGoBack() )
                    webView.goBack();
                else
                    this.activity.finish();
                return;

            case 5:
                webView = ( ( HostServerWebview ) this.activity ).webView;
                if( webView.canGoBack() )
                    webView.goBack();
                else
                    this.activity.finish();
                return;
        }

        // 2, 4, 6, 8, 9 and HostApi's top level: the exit dialog of NationalHost.onBackPressed.
        new AlertDialog.Builder( this.activity ).setTitle( "E X I T ?" ).setMessage( "Do You Want To Exit?" ).setPositiveButton( "Yes", new ExitListener( this.code, this.activity ) ).setNegativeButton( "No", new DialogClickListener( this.code ) ).show();
    }
}
