/*
 * Handles the bottom navigation bar of the HostServer screen and a consent-update success
 * callback. Selecting guides or papers starts the matching activity and finishes this one, and
 * home is accepted without a change. onConsentInfoUpdateSuccess hands the server and a
 * ResultCallback with kind 2 to DialogHelper.show.
 */
package app.callbacks;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;
import com.ralbebex.grade12.HostServer;
import com.ralbebex.grade12.NationalHost;
import com.ralbebex.grade12.R;
import com.ralbebex.grade12.StudyGuidesHost;

import consent.ConsentInfoUpdateSuccessListener;
import dialogs.DialogHelper;

public final class MainNavListener implements NavigationBarView.OnItemSelectedListener, ConsentInfoUpdateSuccessListener {
    public final HostServer server;

    public MainNavListener(HostServer server) {
        this.server = server;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        HostServer server = this.server;
        DialogHelper.show(server, new ResultCallback(server, 2));
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        HostServer server = this.server;
        int itemId = menuItem.getItemId();
        Intent intent;
        if (itemId != R.id.guides) {
            if (itemId != R.id.home) {
                if (itemId != R.id.papers) {
                    // Returning false for an unknown item tells NavigationBarView not to mark it
                    // as selected.
                    return false;
                }
                intent = new Intent(server, NationalHost.class);
                server.startActivity(intent);
            } else {
                // Home returns true without starting or finishing anything, so the current screen
                // stays.
                return true;
            }
        } else {
            intent = new Intent(server, StudyGuidesHost.class);
            server.startActivity(intent);
        }
        // Finishing keeps this screen off the back stack, so Back from the new screen does not
        // return here.
        server.finish();
        return true;
    }
}
