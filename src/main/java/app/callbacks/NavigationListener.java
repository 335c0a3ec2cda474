/*
 * Serves HostApi both as the bottom-navigation listener and as the consent-update listener. A
 * successful consent update shows a dialog through DialogHelper, with a ResultCallback in mode 0.
 * Selecting a known tab saves its id and starts a new HostApi with four extras: the API address,
 * the files base URL, a host-name suffix and a child-name suffix that NavItemClickListener reads.
 * The current screen is then finished.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;
import com.ralbebex.grade12.HostApi;
import com.ralbebex.grade12.R;

import consent.ConsentInfoUpdateSuccessListener;
import dialogs.DialogHelper;

public final class NavigationListener implements NavigationBarView.OnItemSelectedListener, ConsentInfoUpdateSuccessListener
{
    public final HostApi host;

    public NavigationListener( HostApi host )
    {
        this.host = host;
    }

    @Override public final void onConsentInfoUpdateSuccess()
    {
        int defaultFlags = HostApi.defaultFlags;
        host.getClass();

        DialogHelper.show( host, new ResultCallback( host, 0 ) );
    }

    @Override public final boolean onNavigationItemSelected( MenuItem item )
    {
        int defaultFlags = HostApi.defaultFlags;

        // The id is saved under last_selected_item in nav_prefs before any branching, so an
        // unknown item is recorded too. apply writes it in the background without blocking.
        SharedPreferences prefs = host.getSharedPreferences( "nav_prefs", Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt( "last_selected_item", item.getItemId() );
        editor.apply();

        String url, base, append;
        Intent serverChoice;

        int itemId = item.getItemId();

        // Only the home tab sets a non-empty appendChild (" KZN"). Papers and guides pass "" for
        // it and set a suffix in append instead.
        if( itemId == R.id.home )
        {
            serverChoice = new Intent( host.getApplicationContext(), HostApi.class );
            url = "https://api.example/API-School/KZN-Gr12.php"; base = "https://files.example/4.KZN DoE E-Learning Solution/Grade 12/"; append = "";
            serverChoice.putExtra( "serverURL", url );
            serverChoice.putExtra( "baseUrl", base );
            serverChoice.putExtra( "append", append );
            serverChoice.putExtra( "appendChild", " KZN" );
        }
        else if( itemId == R.id.papers )
        {
            serverChoice = new Intent( host.getApplicationContext(), HostApi.class );
            url = "https://api.example/API-School/Matric.php"; base = "https://files.example/Grade 12 Server/"; append = " RSA";
            serverChoice.putExtra( "serverURL", url );
            serverChoice.putExtra( "baseUrl", base );
            serverChoice.putExtra( "append", append );
            serverChoice.putExtra( "appendChild", "" );
        }
        else if( itemId == R.id.guides )
        {
            serverChoice = new Intent( host.getApplicationContext(), HostApi.class );
            url = "https://api.example/API-School/Matric-Study-Guides.php"; base = "https://files.example/NSC Guides/"; append = " Study Guides";
            serverChoice.putExtra( "serverURL", url );
            serverChoice.putExtra( "baseUrl", base );
            serverChoice.putExtra( "append", append );
            serverChoice.putExtra( "appendChild", "" );
        }
        else
            return false;

        // A new HostApi is started and this one is finished, so changing tabs reloads the screen
        // with the new extras instead of updating it in place.
        host.startActivity( serverChoice );
        host.finish();

        return true;
    }
}
