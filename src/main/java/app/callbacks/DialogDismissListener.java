package app.callbacks;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import com.ralbebex.grade12.HostDrive;
import com.ralbebex.grade12.HostServer;
import com.ralbebex.grade12.R;

/**
 * The notice board's DISMISS button: code 1 is HostDrive, 3 (and any other) HostServer. It tints
 * the notice icon white or gray by "viewedStatus", as ApiDialogClickListener does for HostApi.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int code;
    public final Activity host;

    public DialogDismissListener(int code, Activity host) {
        this.code = code;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Menu menu;
        SharedPreferences prefs;
        switch (this.code) {
            case 1:
                HostDrive drive = (HostDrive) host;
                menu = drive.optionsMenu;
                prefs = drive.userChoicePrefs;
                break;
            default:
                HostServer server = (HostServer) host;
                menu = server.optionsMenu;
                prefs = server.userChoicePrefs;
        }
        MenuItem notice = menu.findItem(R.id.notice);
        Drawable icon = notice.getIcon();
        // viewedStatus defaults to 1 when unset: white for 1 or unset, gray for any other value.
        if (prefs.getInt("viewedStatus", 1) == 1) {
            icon.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
        } else {
            icon.setColorFilter(new PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN));
        }
        notice.setIcon(icon);
    }
}
