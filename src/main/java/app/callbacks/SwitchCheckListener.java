/*
 * Applies a night-mode switch from a settings dialog for one of three activity types chosen by
 * kind: 0 casts the owner to HostApi, 1 to HostDrive, and any other value to HostServer. Each
 * branch records the choice through the host's setNightMode, sets the app-wide AppCompatDelegate
 * default mode to match and then dismisses the dialog. The kind must match the owner's real class,
 * or the cast throws ClassCastException.
 */
package app.callbacks;

import android.app.Dialog;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.ralbebex.grade12.HostApi;
import com.ralbebex.grade12.HostDrive;
import com.ralbebex.grade12.HostServer;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    /**
     * Typed as AdHostActivity so that one listener class serves all three hosts; each branch gets
     * the concrete type back by casting.
     */
    public final AdHostActivity owner;
    public final Dialog dialog;

    public SwitchCheckListener(AdHostActivity owner, Dialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    // Switches night mode on or off, then closes the dialog
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (kind) {
            case 0:
                HostApi hostApi = (HostApi) owner;
                // When checked, the host flag ends up true and the mode MODE_NIGHT_YES; when
                // unchecked, the flag ends up false and the mode MODE_NIGHT_NO.
                if (z) {
                    hostApi.setNightMode(true);
                    // The night mode setting applies to
                    // the whole app and can recreate activities.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    hostApi.setNightMode(z);
                    if (z) {
                        hostApi.setNightMode(true);
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    } else {
                        hostApi.setNightMode(false);
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    }
                } else {
                    hostApi.setNightMode(false);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }
                dialog.dismiss();
                return;
            // Same steps as kind 0, applied to the HostDrive screen.
            case 1:
                HostDrive hostDrive = (HostDrive) owner;
                if (z) {
                    hostDrive.setNightMode(true);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    hostDrive.setNightMode(z);
                    if (z) {
                        hostDrive.setNightMode(true);
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    } else {
                        hostDrive.setNightMode(false);
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    }
                } else {
                    hostDrive.setNightMode(false);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }
                dialog.dismiss();
                return;
            // Any kind other than 0 or 1, negative values included, lands on HostServer.
            default:
                HostServer hostServer = (HostServer) owner;
                if (z) {
                    hostServer.setNightMode(true);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    hostServer.setNightMode(z);
                    if (z) {
                        hostServer.setNightMode(true);
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    } else {
                        hostServer.setNightMode(false);
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    }
                } else {
                    hostServer.setNightMode(false);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }
                dialog.dismiss();
                return;
        }
    }
}
