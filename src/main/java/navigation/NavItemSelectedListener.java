package navigation;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationBarView;
import com.ralbebex.grade12.HostDrive;
import com.ralbebex.grade12.HostServer;
import com.ralbebex.grade12.National;
import com.ralbebex.grade12.NationalHost;
import com.ralbebex.grade12.R;
import com.ralbebex.grade12.StudyGuides;
import com.ralbebex.grade12.StudyGuidesHost;

/**
 * Bottom bar of the paper and guide screens, built like HostDriveListener. code names the screen:
 * 2 National and 5 StudyGuides route to the Drive side (HostDrive, National, StudyGuides), 3
 * NationalHost and 6 StudyGuidesHost to the web-server side (HostServer, NationalHost,
 * StudyGuidesHost). Opening another screen finishes this one.
 */
public final class NavItemSelectedListener implements NavigationBarView.OnItemSelectedListener
{
    public final int code;
    public final AppCompatActivity activity;

    public NavItemSelectedListener( int code, AppCompatActivity activity )
    {
        this.code = code;
        this.activity = activity;
    }

    @Override public final boolean onNavigationItemSelected( MenuItem menuItem )
    {
        Class<?> home;
        Class<?> papers;
        Class<?> guides;

        switch( this.code )
        {
            case 2:
            case 5:
                home = HostDrive.class;
                papers = National.class;
                guides = StudyGuides.class;
                break;
            // 3, 6 and any other code: the web-server side.
            default:
                home = HostServer.class;
                papers = NationalHost.class;
                guides = StudyGuidesHost.class;
                break;
        }

        Class<?> target;
        int id = menuItem.getItemId();

        if( id == R.id.home )
            target = home;
        else if( id == R.id.papers )
            target = papers;
        else if( id == R.id.guides )
            target = guides;
        else
            // Unknown item ids are reported as not handled.
            return false;

        // The screen's own item is consumed and nothing is started.
        if( target == this.activity.getClass() )
            return true;

        this.activity.startActivity( new Intent( this.activity, target ) );
        // Finishing after the start keeps Back from returning to this screen.
        this.activity.finish();
        return true;
    }
}
