/*
 * Serves HostDrive both as its bottom navigation listener and as a consent-info success listener.
 * A successful consent update shows a dialog through DialogHelper with a ResultCallback of kind 1.
 * Selecting guides or papers starts StudyGuides or National and finishes HostDrive. Home is
 * accepted without leaving the screen, and any other item is rejected.
 */
package app.callbacks;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;
import com.ralbebex.grade12.HostDrive;
import com.ralbebex.grade12.National;
import com.ralbebex.grade12.R;
import com.ralbebex.grade12.StudyGuides;
import consent.ConsentInfoUpdateSuccessListener;
import dialogs.DialogHelper;

public final class HostDriveListener implements NavigationBarView.OnItemSelectedListener, ConsentInfoUpdateSuccessListener
{
    public final HostDrive drive;

    public HostDriveListener(HostDrive drive)
    {
        this.drive = drive;
    }

    @Override // consent.ConsentInfoUpdateSuccessListener
    public final void onConsentInfoUpdateSuccess() {
        int i = HostDrive.defaultIndex;
        HostDrive localDrive = this.drive;
        ResultCallback task = new ResultCallback(localDrive, 1);
        DialogHelper.show(localDrive, task);
    }

    @Override // NavigationBarView.OnItemSelectedListener
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        Intent intent;
        int i = HostDrive.defaultIndex;
        HostDrive localDrive = this.drive;
        var id = menuItem.getItemId();

        if (id == R.id.guides)
        {
            intent = new Intent(localDrive, StudyGuides.class);
        }
        else if (id == R.id.home)
        {
            // Returning true marks home as the selected item while staying on this screen.
            return true;
        }
        else if (id == R.id.papers)
        {
            intent = new Intent(localDrive, National.class);
        }
        else
        {
            // Returning false leaves an unknown item unselected.
            return false;
        }

        localDrive.startActivity(intent);
        // Finishing after the start removes HostDrive, so Back from the new screen does not return
        // here.
        localDrive.finish();
        return true;
    }
}
